/*
 * Asks a MixedListAdapter for the next page once the index from m1 reaches the adapter's last row.
 * The adapter's isLoading flag gates it, so it fires once and stays silent until removeLoadingItem
 * clears the flag.
 */
package app.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final MixedListAdapter adapter;

    public EndlessScrollListener(MixedListAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItem = layoutManager.m1();

        if (!adapter.isLoading && lastVisibleItem == adapter.getItemCount() - 1) {
            if (adapter.loadMoreListener != null) {
                // Counts 15 rows per page: 30 rows gives page 2, and 31 rows (30 plus a loading
                // row) still gives 2.
                int current_page = adapter.getItemCount() / 15;
                adapter.loadMoreListener.onLoadMore(current_page);
                adapter.isLoading = true;
            }
        }
    }
}
