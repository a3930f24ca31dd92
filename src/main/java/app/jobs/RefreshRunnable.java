/*
 * Sets the fragment's swipe spinner to the state fixed at construction; posting it to the
 * SwipeRefreshLayout delays the change until the view's message queue runs it.
 */
package app.jobs;

public class RefreshRunnable implements Runnable {

    public final JobListFragment fragment;
    public final boolean refreshing;

    public RefreshRunnable(JobListFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(refreshing);
    }
}
