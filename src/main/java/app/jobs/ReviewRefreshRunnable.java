/*
 * Applies the stored refreshing flag to fragment.swipeRefresh when run, so the change can be
 * posted and applied later.
 */
package app.jobs;

public class ReviewRefreshRunnable implements Runnable {
    public final ReviewListFragment fragment;
    public final boolean refreshing;

    public ReviewRefreshRunnable(ReviewListFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(refreshing);
    }
}
