package app.jobs;

/**
 * Posted through refreshLayout so setRefreshing runs on the UI thread after the layout's pending
 * work.
 */
public class ReplyRefreshRunnable implements Runnable {

    public final CommentReplyFragment fragment;
    public final boolean refreshing;

    public ReplyRefreshRunnable(CommentReplyFragment f, boolean z) {
        this.fragment = f;
        this.refreshing = z;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(refreshing);
    }
}
