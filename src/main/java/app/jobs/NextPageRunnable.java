/*
 * Posted by the reply adapter's load-more callback. It loads page + 1 only while totalRecords
 * exceeds the adapter's count and page is non-zero; otherwise it removes the adapter's loading
 * row.
 */
package app.jobs;

public class  NextPageRunnable implements Runnable {

    public final CommentReplyFragment fragment;
    public final int page;

    public NextPageRunnable(CommentReplyFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {

        if (fragment.totalRecords > fragment.adapter.a()) {
            if (page != 0) {
                fragment.loadReplies(page + 1);
                return;
            }
        }
        fragment.adapter.removeLoadingItem();

    }
}
