/*
 * Runnable that sets a LatestFragment's swipeRefresh refreshing state to the flag fixed at
 * construction, so the change can be posted and applied later.
 */
package app.jobs;

public class StoreListRefreshRunnable implements Runnable {

    public final LatestFragment listFragment;
    public final boolean refreshing;

    public StoreListRefreshRunnable(LatestFragment fragment, boolean refreshing) {
        this.listFragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        listFragment.swipeRefresh.setRefreshing(refreshing);
    }
}
