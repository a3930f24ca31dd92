/*
 * Builds a three-column category grid and fills it from one HTTP request. The list handed to
 * CategoryAdapter is the same list the success callback appends to, so a single
 * notifyDataSetChanged after parsing shows every parsed item. The request is started from e0, and
 * its callback later updates the view that e0 has already returned.
 */
package app.jobs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.online.shoppingqatar.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.CategoryAdapter;
import app.model.CategoryItem;
import app.ui.decor.GridSpacingItemDecoration;

/** The category grid. Tapping a category searches by it. */
public class CategoryFragment extends d.m.b.l {
    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.row_recyclerview, container, false);
        ArrayList<CategoryItem> categories = new ArrayList<>();
        RecyclerView list = rootView.findViewById(R.id.vertical_courses_list);
        list.setLayoutManager(new GridLayoutManager(r(), 3));
        list.g(new GridSpacingItemDecoration(3, 30, true));
        CategoryAdapter adapter = new CategoryAdapter(r(), categories);
        list.setAdapter(adapter);
        new b.j.a.a.d_2().b("http://api.example/apps/get/all-categories&nor=100", new b.j.a.a.f_2() {
            @Override
            public void m() {
            }

            @Override
            public void n(int statusCode, f.a.a.a.e_2[] headers, byte[] responseBody) {
                try {
                    // Categories are read from SHOPPING_APP.store. A missing key or malformed body
                    // throws JSONException, which is only printed, and any items parsed before the
                    // failure stay in the list.
                    JSONArray array = new JSONObject(new String(responseBody)).getJSONObject("SHOPPING_APP").getJSONArray("store");
                    for (int i = 0; i < array.length(); i++) {
                        CategoryItem category = new CategoryItem();
                        category.id = array.getJSONObject(i).getInt("cate_id");
                        category.name = array.getJSONObject(i).getString("cate_name");
                        category.image = array.getJSONObject(i).getString("cate_image");
                        categories.add(category);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                // This runs after the catch as well, so a parse failure that leaves categories
                // empty still shows lyt_not_found; with at least one item it is hidden.
                rootView.findViewById(R.id.lyt_not_found).setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
            }

            // On a failed request nothing is parsed, and lyt_not_found keeps the visibility set in
            // the layout.
            @Override
            public void l(int statusCode, f.a.a.a.e_2[] headers, byte[] responseBody, Throwable error) {
            }
        });
        return rootView;
    }
}
