/*
 * Starts SearchJobsActivity with a search list built from the tapped category. It writes into the
 * adapter's shared searchParams list, so the extra always carries exactly that one category.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.CategoryItem;
import app.model.SearchParam;

import com.online.shoppingqatar.SearchJobsActivity;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final CategoryItem category;

    public CategoryClickListener(CategoryAdapter adapter, CategoryItem category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // Clearing first drops the entry an earlier tap left; without it each click would add
        // another entry to the list.
        adapter.searchParams.clear();
        SearchParam param = new SearchParam("", category.id, category.name, "catagory");
        adapter.searchParams.add(param);

        Intent intent = new Intent(adapter.context, SearchJobsActivity.class);
        intent.putExtra("search_param_extra", adapter.searchParams);
        adapter.context.startActivity(intent);
    }
}
