// Stands in for com.google.android.material.navigation.NavigationView: header layout plus menu rows.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends ScrollView {
    private static final String APP = "http://schemas.android.com/apk/res-auto";
    public final Presenter t;
    private final Menu menu;
    private a listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        t = new Presenter();
        t.o = new LinearLayout(context);
        t.o.setOrientation(LinearLayout.VERTICAL);
        addView(t.o);
        int header = attrs.getAttributeResourceValue(APP, "headerLayout", 0);
        if (header != 0) t.o.addView(LayoutInflater.from(context).inflate(header, t.o, false));
        menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(attrs.getAttributeResourceValue(APP, "menu", 0), menu);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(a listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        t.o.removeViews(1, t.o.getChildCount() - 1);
        // The material view follows later menu changes, but here rows are rebuilt only when the
        // view is attached.
        rows(menu);
    }

    private void rows(Menu items) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(48);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(48, 36, 48, 36);
            row.setOnClickListener(v -> {
                // The listener's result is ignored here, whereas the material view checks the item
                // when the listener returns true.
                if (listener != null) listener.C(item);
            });
            t.o.addView(row);
            // Submenu items become plain rows without the subheader that the material view shows
            // for the submenu's title.
            if (item.hasSubMenu()) rows(item.getSubMenu());
        }
    }

    public interface a {
        boolean C(MenuItem item);
    }

    public static class Presenter {
        public LinearLayout o;
    }
}
