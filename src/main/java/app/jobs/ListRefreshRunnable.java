/*
 * Runnable that sets a StoreReviewListFragment's swipeRefresh refreshing state to the flag fixed
 * at construction, so the change can be posted and applied later.
 */
package app.jobs;

public class ListRefreshRunnable implements Runnable {

    public final StoreReviewListFragment fragment;
    public final boolean refreshing;

    public ListRefreshRunnable(final StoreReviewListFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(refreshing);
    }
}
