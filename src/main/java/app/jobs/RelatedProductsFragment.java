/*
 * Shows a two-column grid of products related to a store whose id and name come from the
 * fragment's arguments. Inflation checks the network and starts ProductLoadTask with a URL
 * carrying the store id and a fixed product type of "1"; without network it shows a toast and
 * starts no load. The task calls showLoading around the fetch, parses the SHOPPING_APP array into
 * the products list and attaches a ProductAdapter with a ProductClickListener. The store name also
 * feeds the text set in s0.
 */
package app.jobs;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.online.shoppingqatar.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ProductAdapter;
import app.listeners.BackPressListener;
import app.model.Product;
import app.support.Helpers;
import app.util.ItemOffsetDecoration;
import app.util.NetworkUtil;

public class RelatedProductsFragment extends d.m.b.l implements BackPressListener {

    public static final int START_INDEX = 0;
    public String storeId;
    public String storeName;
    public FragmentManager fragmentManager;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Created fresh at each inflation and filled only by ProductLoadTask, which appends and never
     * clears.
     */
    public ArrayList<Product> products;
    public ProductAdapter adapter;
    public LinearLayout notFoundLayout;

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.row_recyclerview, container, false);
        products = new ArrayList<>();
        fragmentManager = r().G();
        notFoundLayout = v.findViewById(R.id.lyt_not_found);
        progressBar = v.findViewById(R.id.progressBar);
        recyclerView = v.findViewById(R.id.vertical_courses_list);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(r(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(r(), R.dimen.item_offset);
        recyclerView.g(itemDecoration);

        // Fetch fragment arguments
        Bundle args = this.t_2;
        // With no bundle, storeId and storeName stay null.
        if (args != null) {
            storeId = args.getString("store_id");
            storeName = args.getString("store_name");
        }

        if (NetworkUtil.isNetworkAvailable(r())) {
            String url = Helpers.appendToString(
                    Helpers.newBuilder("http://api.example/apps/get/related-products&stor_id="),
                    storeId, "&prod_type=", "1");
            // execute runs doInBackground off the main thread, then onPostExecute on it.
            new ProductLoadTask(null).execute(url);
        } else {
            Toast.makeText(r(), P(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    @SuppressLint("StaticFieldLeak")
    public class ProductLoadTask extends AsyncTask<String, Void, String> {
        public ProductLoadTask(final ProductClickListener productClickListener) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows only the progress bar while the request runs.
            showLoading(RelatedProductsFragment.this, true);
        }

        @Override
        public String doInBackground(String... params) {
            // Returns the response as given; null or empty text counts as no results in
            // onPostExecute.
            String response = NetworkUtil.getJsonFromUrl(params[0]);
            return response;
        }

        @Override
        public void onPostExecute(String json) {
            super.onPostExecute(json);
            showLoading(RelatedProductsFragment.this, false);
            // An empty response shows the not-found view and skips adapter creation, so the grid
            // gets no adapter.
            if (json == null || json.length() == 0) {
                notFoundLayout.setVisibility(View.VISIBLE);
            } else {
                try {
                    JSONObject jsonObject;
                    JSONObject jsonObj = new JSONObject(json);
                    // A missing SHOPPING_APP key or product field throws JSONException, caught
                    // below; products added before the failure stay in the list and are still
                    // shown.
                    JSONArray jsonArray = jsonObj.getJSONArray("SHOPPING_APP");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Product product;
                        jsonObject = jsonArray.getJSONObject(i);
                        // Entries carrying "msg" are status messages, not products
                        if (!jsonObject.has("msg")) {
                           product = new Product();
                           product.id = jsonObject.getString("prod_id");
                           product.name = jsonObject.getString("prod_name");
                           product.description = jsonObject.getString("prod_description");
                           product.minPrice = jsonObject.getString("prod_min_price");
                           product.maxPrice = jsonObject.getString("prod_max_price");
                           jsonObject.getString("prod_status");
                           product.createdAt = jsonObject.getString("prod_created_at");
                           product.image = jsonObject.getString("prod_image");

                            products.add(product);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is built only when r() is non-null; a response whose only entries
                // carry "msg" reaches here with products empty.
                if (r() != null) {
                    adapter = new ProductAdapter(r(), products);
                    recyclerView.setAdapter(adapter);
                    if (adapter.a() == 0) {
                        notFoundLayout.setVisibility(View.VISIBLE);
                    } else {
                        notFoundLayout.setVisibility(View.GONE);
                    }
                    adapter.listener = new ProductClickListener(RelatedProductsFragment.this);
                }
            }
        }

    }

    /**
     * Static and given the fragment explicitly; true shows only the progress bar, false hides it
     * and shows the grid, leaving the not-found view for the caller to set.
     */
    public static void showLoading(RelatedProductsFragment fragment, boolean state) {
        if (state) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.notFoundLayout.setVisibility(View.GONE);
        } else {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void s0() {
        this.Q = true;
        d.b.c.l act = (d.b.c.l) r();
        // Text is "Top Products of " followed by storeName from the arguments.
        act.L().s(Helpers.newBuilder("Top Products of ").append(storeName).toString());
    }

    @Override
    public void v0() {
        this.Q = true;
        d.b.c.l act = (d.b.c.l) r();
        // Replaces the store-specific text with R.string.default_title.
        act.L().s(P(R.string.default_title));
    }

    @Override
    public boolean onBackPressed() {
        // Returns false on every call, unlike JobsTabsFragment, which returns true.
        return false;
    }
}
