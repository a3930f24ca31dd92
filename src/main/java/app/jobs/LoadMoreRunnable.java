/*
 * Deferred next-page step for ReviewListFragment. While totalRecords exceeds reviewAdapter.a() and
 * page is nonzero it loads page + 1, so page 2 loads 3; otherwise it calls removeNullItems.
 */
package app.jobs;

public class LoadMoreRunnable implements Runnable {

    public final ReviewListFragment fragment;
    public final int page;

    public LoadMoreRunnable(final ReviewListFragment fragment, final int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        if (fragment.totalRecords > fragment.reviewAdapter.a() && page != 0) {
            int next = page + 1;
            fragment.loadPage(next);
        } else {
            fragment.reviewAdapter.removeNullItems();
        }
    }
}
