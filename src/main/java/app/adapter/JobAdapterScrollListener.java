package app.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class JobAdapterScrollListener extends RecyclerView.q {

    public final LinearLayoutManager layoutManager;
    public final JobAdapter adapter;

    public JobAdapterScrollListener(JobAdapter adapter, LinearLayoutManager layoutManager){
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void b(RecyclerView rv, int dx, int dy) {
        int lastVisibleItem = layoutManager.m1();
        if(!adapter.loading && (lastVisibleItem == adapter.a() - 1)){
            if(adapter.loadMoreListener != null){
                if(adapter.loadMoreListener != null){
                    // next page number, 15 items per page
                    int page_number = adapter.a() / 15;
                    adapter.loadMoreListener.onLoadMore(page_number);
                }
                adapter.loading = true;
            }
        }
    }
}
