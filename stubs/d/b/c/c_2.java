// Stands in for the appcompat ActionBarDrawerToggle on a Toolbar: the navigation icon opens and closes the start drawer.
package d.b.c;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 implements DrawerLayout.DrawerListener {
    public static class Delegate {
        private final Toolbar toolbar;

        public Delegate(Toolbar toolbar) { this.toolbar = toolbar; }

        public boolean b() { return true; }

        public void d(int description) { toolbar.setNavigationContentDescription(description); }

        public void a(Drawable icon, int description) {
            toolbar.setNavigationIcon(icon);
            d(description);
        }
    }

    public final Delegate a;
    public final DrawerLayout b;
    public final d.b.e.a.d_2 c;
    public final int f, g;
    public boolean e = true, h;

    public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescription, int closeDescription) {
        a = new Delegate(toolbar);
        b = drawer;
        c = new d.b.e.a.d_2(activity);
        f = openDescription;
        g = closeDescription;
        // The appcompat toggle opens the drawer only while its drawer indicator is enabled, but
        // this stub always toggles the start drawer.
        toolbar.setNavigationOnClickListener(v -> {
            if (drawer.isDrawerOpen(Gravity.START)) drawer.closeDrawer(Gravity.START);
            else drawer.openDrawer(Gravity.START);
        });
    }

    /**
     * The appcompat toggle also moves its icon while the drawer slides, but here the icon jumps
     * straight to 1 or 0.
     */
    @Override
    public void c(View drawerView) {
        e(1f);
        if (e) a.d(g);
    }

    @Override
    public void d(View drawerView) {
        e(0f);
        if (e) a.d(f);
    }

    public void e(float position) { c.setProgress(position); }
}
