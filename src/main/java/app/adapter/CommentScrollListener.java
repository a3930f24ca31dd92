/*
 * Requests the next comment page from the adapter's callback, cast to
 * ReviewFragment.CommentsLoadMoreListener, when the layout manager's reported index equals the
 * adapter's last position and no load is pending. It then sets the adapter's loading flag, which
 * CommentAdapter.removeLoading clears, so the request is not repeated in between.
 */
package app.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jobs.ReviewFragment;

public class CommentScrollListener extends RecyclerView.q {

    public final LinearLayoutManager layoutManager;
    public final CommentAdapter adapter;

    public CommentScrollListener(CommentAdapter adapter, LinearLayoutManager layoutManager){
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void b(RecyclerView rv, int dx, int dy) {
        int lastVisibleItem = layoutManager.m1();
        if(!adapter.loading && (lastVisibleItem == adapter.a() - 1)){
            if(adapter.callback != null){
                if(adapter.callback != null){
                    // next page number, 15 items per page
                    int page_number = adapter.a() / 15;
                    ((ReviewFragment.CommentsLoadMoreListener)adapter.callback).onLoadMore(page_number);
                }
                // loading stays false while no callback is set, so a callback set later still
                // fires on a later call.
                adapter.loading = true;
            }
        }
    }
}
