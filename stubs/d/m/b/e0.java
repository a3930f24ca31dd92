// Stands in for the support library's FragmentPagerAdapter: pages are fragments in the pager's own container.
package d.m.b;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

public abstract class e0 extends PagerAdapter {
    private final FragmentManager manager;
    private final SparseArray<l> made = new SparseArray<>();

    public e0(FragmentManager manager) { this.manager = manager; }

    public abstract l f(int position);

    // The page's view is added to the pager when the commit runs.
    @Override
    public Object instantiateItem(ViewGroup pager, int position) {
        l page = made.get(position);
        if (page == null) {
            page = f(position);
            made.put(position, page);
            new a(manager).h(pager.getId(), page, null, 1).e();
        }
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object page) { return ((l) page).mView == view; }
}
