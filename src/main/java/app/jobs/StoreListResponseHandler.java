/*
 * Parses the store list reply for a LatestFragment and appends the stores to its storeAdapter. m()
 * gives the fragment a new fetchedStores list and n() fills that list from the "store" array, so
 * m() must come before n() for each request. n() then appends the list and switches between the
 * empty view and the list. l() has an empty body.
 */
package app.jobs;

import android.util.Log;
import android.view.View;

import app.model.Store;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreListResponseHandler extends b.j.a.a.f_2 {
    public final LatestFragment listFragment;

    public StoreListResponseHandler(final LatestFragment listFragment) {
        super();
        this.listFragment = listFragment;
    }

    @Override
    public void m() {

        listFragment.fetchedStores = new ArrayList<>();
    }

    @Override
    public void n(int statusCode, f.a.a.a.e_2[] headers, byte[] responseBody) {
        // The body is decoded with the platform default charset. An empty body only shows the
        // empty view and leaves the adapter and totalRecords untouched.
        String result = new String(responseBody);
        listFragment.swipeRefresh.setRefreshing(false);

        if (result.length() == 0) {
            listFragment.emptyView.setVisibility(View.VISIBLE);

        } else {

            try {

                JSONObject mainJson = new JSONObject(result);

                JSONObject jsonResponse = mainJson.getJSONObject("SHOPPING_APP");

                if (jsonResponse.getString("status").equals("ok")) {

                    // The reply's total_records is kept, not the array length. A status other than
                    // ok sets it to 0 and adds no stores.
                    listFragment.totalRecords = jsonResponse.getInt("total_records");

                    JSONArray storesArray = jsonResponse.getJSONArray("store");

                    for (int i = 0; i < storesArray.length(); i++) {

                        JSONObject storeJson = storesArray.getJSONObject(i);
                        Store store = new Store();


                        store.id = storeJson.getString("stor_id");
                        store.name = storeJson.getString("stor_name");
                        store.description = storeJson.getString("stor_description");
                        store.rating = storeJson.getString("stor_rating");
                        store.totalReviews = storeJson.getString("stor_total_reviews");
                        store.createdAt = storeJson.getString("stor_created_at");
                        store.image = storeJson.getString("stor_image");

                        listFragment.fetchedStores.add(store);
                    }
                } else {
                    listFragment.totalRecords = 0;
                    Log.d(listFragment.logTag, jsonResponse.getString("message"));
                }

            } catch (JSONException e) {
                // Stores parsed before a malformed entry stay in fetchedStores and are still
                // appended below.
                e.printStackTrace();
            }

            // When resetOnFetch is set and storeAdapter.a() is above 0, clearItems runs once and
            // the flag is cleared, so this reply replaces the list rather than extending it.
            if (listFragment.storeAdapter.a() > 0 && listFragment.resetOnFetch) {
                listFragment.storeAdapter.clearItems();
                listFragment.resetOnFetch = false;
            }

            if (listFragment.r() != null) {
                // removeLoadingItem runs before start is read, so start is taken without the
                // loading row.
                listFragment.storeAdapter.removeLoadingItem();
                int start = listFragment.storeAdapter.a();
                int count = listFragment.fetchedStores.size();
                listFragment.storeAdapter.items.addAll(listFragment.fetchedStores);
                listFragment.storeAdapter.a_4.d(start, count);


                if (listFragment.storeAdapter.a() == 0) {
                    listFragment.emptyView.setVisibility(View.VISIBLE);
                    listFragment.swipeRefresh.setVisibility(View.GONE);
                } else {
                    listFragment.emptyView.setVisibility(View.GONE);
                    listFragment.swipeRefresh.setVisibility(View.VISIBLE);
                }
            }


        }
    }

    @Override
    public void l(int statusCode, f.a.a.a.e_2[] headers, byte[] errorResponse, Throwable e) {
    }
}
