// Stands in for androidx.viewpager.widget.ViewPager: shows the page of the current item.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages switch at once by showing only the current page's child, with no swiping or scrolling as
 * in the real ViewPager. The page count is read once, in setAdapter.
 */
public class ViewPager extends FrameLayout {
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private Object[] pages;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        pages = new Object[adapter.c()];
        setCurrentItem(0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        current = item;
        if (pages[item] == null) pages[item] = adapter.instantiateItem(this, item);
        for (int i = 0; i < getChildCount(); i++) onViewAdded(getChildAt(i));
        for (OnPageChangeListener listener : listeners) listener.onPageSelected(item);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onViewAdded(View child) {
        child.setVisibility(adapter != null && adapter.isViewFromObject(child, pages[current]) ? VISIBLE : GONE);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
