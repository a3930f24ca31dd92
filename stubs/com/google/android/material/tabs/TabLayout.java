// Stands in for com.google.android.material.tabs.TabLayout: a row of page titles that switch the pager.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabLayout extends LinearLayout {
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager pager) {
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.c(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.d(i));
            tab.setGravity(Gravity.CENTER);
            tab.setAllCaps(true);
            tab.setPadding(0, 24, 0, 24);
            final int page = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            addView(tab, new LayoutParams(0, -1, 1));
        }
        pager.addOnPageChangeListener(this::select);
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        // The material TabLayout draws an indicator under the selected tab, but here the selected
        // tab is marked only by opacity.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
    }
}
