package app.jobs;

public class ListRefreshRunnable implements Runnable {

    public final RefreshableListFragment fragment;
    public final boolean refreshing;

    public ListRefreshRunnable(final RefreshableListFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(refreshing);
    }
}
