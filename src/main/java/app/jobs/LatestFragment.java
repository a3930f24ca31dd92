/*
 * Shows stores in a paged vertical list backed by MixedListAdapter. e0 reads an optional search
 * query, routes taps to onStoreClick and loads page 1. Pull-to-refresh sets resetOnFetch and
 * reloads page 1, and reaching the end of the list asks for page+1 while more records remain.
 * loadPage sends the request with the encoded query, and StoreListResponseHandler receives the
 * results. Subclasses can override onStoreClick and still call proceed to open StoreViewFragment.
 */
package app.jobs;

import android.app.SearchManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.online.shoppingqatar.R;

import java.util.ArrayList;

import app.adapter.MixedListAdapter;
import app.model.Store;

/** Latest stores, page by page; with a SearchManager.QUERY argument, the stores matching it. */
public class LatestFragment extends d.m.b.l {
    public final String logTag = LatestFragment.class.getSimpleName();
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout emptyView;
    public ArrayList<Store> fetchedStores;
    public int totalRecords;
    public boolean resetOnFetch;
    public MixedListAdapter storeAdapter;
    public String query = "";

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store_list, container, false);
        // query is replaced only when t_2 exists; a bundle without SearchManager.QUERY leaves it
        // null.
        if (t_2 != null) query = t_2.getString(SearchManager.QUERY);
        emptyView = rootView.findViewById(R.id.lyt_not_found);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout_home);
        RecyclerView list = rootView.findViewById(R.id.vertical_courses_list);
        list.setLayoutManager(new LinearLayoutManager(r(), RecyclerView.VERTICAL, false));
        storeAdapter = new MixedListAdapter(r(), list, new ArrayList<>());
        list.setAdapter(storeAdapter);
        storeAdapter.itemClickListener = (view, item, position) -> onStoreClick(item);
        storeAdapter.loadMoreListener = page -> list.post(() -> {
            // More is loaded only while the adapter holds fewer than totalRecords items and page
            // is not 0. With 45 total, 30 held and page 2, page 3 is fetched; otherwise the
            // loading row is removed.
            if (totalRecords > storeAdapter.a() && page != 0) loadPage(page + 1);
            else storeAdapter.removeLoadingItem();
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.h_2() {
            @Override
            public void a() {
                resetOnFetch = true;
                loadPage(1);
            }
        });
        loadPage(1);
        return rootView;
    }

    public void loadPage(int page) {
        // Page 1 shows the refresh spinner through a posted StoreListRefreshRunnable; later pages
        // add a loading row to the list instead.
        if (page == 1) swipeRefresh.post(new StoreListRefreshRunnable(this, true));
        else storeAdapter.addLoadingItem();
        new b.j.a.a.d_2().b("http://api.example/apps/get/all-stores&app_id=YOUR_APP_ID&nor=15&page=" + page
                + "&query=" + Uri.encode(query), new StoreListResponseHandler(this));
    }

    public void onStoreClick(Store item) {
        proceed(item);
    }

    public void proceed(Store item) {
        StoreViewFragment fragment = new StoreViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("store_id", item.id);
        bundle.putString("store_name", item.name);
        fragment.I0(bundle);
        d.m.b.a transaction = new d.m.b.a(r().G());
        transaction.i(R.id.Container, fragment);
        transaction.d(null);
        transaction.e();
    }
}
