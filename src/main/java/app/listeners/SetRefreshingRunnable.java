/*
 * Runnable that sets SearchJobsActivity's refreshLayout to the stored refreshing flag. Posting it
 * to the view runs the change on the UI thread.
 */
package app.listeners;

import com.online.shoppingqatar.SearchJobsActivity;

public class SetRefreshingRunnable implements Runnable {

    public final SearchJobsActivity activity;

    public final boolean refreshing;

    public SetRefreshingRunnable(SearchJobsActivity activity, boolean refreshing) {

        this.activity = activity;

        this.refreshing = refreshing;
    }

    @Override
    public void run() {

        activity.refreshLayout.setRefreshing(refreshing);
    }
}
