/*
 * Lists a store's reviews in a vertical RecyclerView, fetching them page by page from the
 * all-reviews endpoint with the store id and the page number in the query. Page 1 loads on
 * creation, and again on swipe-to-refresh after the adapter's data is reset. Later pages come from
 * the adapter's load-more callback. Each reply goes to ReviewsResponseHandler, which is given this
 * fragment.
 */
package app.jobs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.online.shoppingqatar.R;

import app.adapter.ReviewAdapter;

/** The reviews of the store named by the "store_id" argument. A review's comments button opens it. */
public class StoreReviewListFragment extends ReviewFeedFragment {
    public String storeId;

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.row_recyclerview, container, false);
        storeId = t_2.getString("store_id");
        progressDialog = new ProgressDialog(r());
        emptyLayout = rootView.findViewById(R.id.lyt_not_found);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout_home);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(r(), RecyclerView.VERTICAL, false));
        adapter = new ReviewAdapter(r(), recyclerView, initialReviews);
        recyclerView.setAdapter(adapter);
        // Deferred with post so the adapter changes outside the callback that reported the page.
        // Trace: with totalRecords 40, a() returning 15 and page 1, page 2 loads. With page 0, or
        // with a() reaching 40, removeNullItems runs instead.
        adapter.loadMoreListener = page -> recyclerView.post(() -> {
            if (totalRecords > adapter.a() && page != 0) loadPage(page + 1);
            else adapter.removeNullItems();
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.h_2() {
            @Override
            public void a() {
                adapter.resetListData();
                loadPage(1);
            }
        });
        loadPage(1);
        return rootView;
    }

    public void loadPage(int page) {
        // Page 1 posts ListRefreshRunnable on the swipe layout. Any other page calls setLoading on
        // the adapter instead.
        if (page == 1) swipeRefresh.post(new ListRefreshRunnable(this, true));
        else adapter.setLoading();
        new b.j.a.a.d_2().b("http://api.example/apps/get/all-reviews&app_id=YOUR_APP_ID&nor=15&stor_id=" + storeId
                + "&page=" + page, new ReviewsResponseHandler(this));
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
