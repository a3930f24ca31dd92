/*
 * Sets the reply screen's refresh indicator to the stored state. Callers post it to the refresh
 * layout instead of calling setRefreshing directly.
 */
package app.jobs;

public class ReplyRefreshRunnable implements Runnable {

    public final CommentReplyFragment fragment;
    public final boolean refreshing;

    public ReplyRefreshRunnable(CommentReplyFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(refreshing);
    }
}
