/*
 * Asks the JobAdapter's loadMoreListener for page a() / 15 when the layout manager's reported
 * index is the adapter's last position and nothing is loading. Then loading is set so the request
 * is not repeated until it is false again; for example, 45 rows request page 3.
 */
package app.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class JobAdapterScrollListener extends RecyclerView.q {

    public final JobAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public JobAdapterScrollListener(JobAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void b(RecyclerView rv, int dx, int dy) {
        if (!adapter.loading && adapter.loadMoreListener != null && layoutManager.m1() == adapter.a() - 1) {
            // next page number, 15 items per page
            adapter.loadMoreListener.onLoadMore(adapter.a() / 15);
            adapter.loading = true;
        }
    }
}
