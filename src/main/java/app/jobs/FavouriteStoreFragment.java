/*
 * Lists the stores saved in the local favourite table. e0 inflates the layout, creates the
 * FavouriteDatabaseHelper and a StoreAdapter with an empty list, and gives that adapter a
 * StoreListFragmentListener. s0 reads every row into Store objects, clears adapter.stores and
 * appends the new rows. It then switches between the not-found layout and the swipe-refresh
 * container. b0 registers a d.a.b_2 callback whose a() passes a MainActivity Intent to R0. s0
 * relies on the views, adapter and helper that e0 assigns.
 */
package app.jobs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.StoreAdapter;
import app.db.FavouriteDatabaseHelper;
import app.model.Store;
import app.util.ItemOffsetDecoration;

import com.online.shoppingqatar.MainActivity;
import com.online.shoppingqatar.R;

import java.util.ArrayList;

public class FavouriteStoreFragment extends d.m.b.l {

    public ArrayList<Store> favourites;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout swipeRefresh;
    public static final int INITIAL_OFFSET = 0;

    public StoreAdapter adapter;
    public FavouriteDatabaseHelper dbHelper;
    public FragmentManager fragmentManager;

    public FavouriteStoreFragment() {

    }


    @Override
    public void b0(Bundle savedInstanceState) {
        super.b0(savedInstanceState);
        d.a.b_2 callback = new d.a.b_2(true) {
            @Override
            public void a() {
                Intent intent = new Intent(FavouriteStoreFragment.this.r(), MainActivity.class);
                FavouriteStoreFragment.this.R0(intent);
            }
        };
        C0().s_2.a(this, callback);

    }

    @SuppressLint("WrongConstant")
    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.row_recyclerview, container, false);
        favourites = new ArrayList<>();
        dbHelper = new FavouriteDatabaseHelper(r());
        fragmentManager = r().G();
        emptyLayout = rootView.findViewById(R.id.lyt_not_found);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout_home);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(r(), RecyclerView.VERTICAL, false));
        recyclerView.g(new ItemOffsetDecoration(r(), R.dimen.item_offset));

        adapter = new StoreAdapter(r(), new ArrayList<Store>());
        recyclerView.setAdapter(adapter);

        // The listener is set after setAdapter and holds only a reference back to this fragment.
        adapter.listener = new StoreListFragmentListener();
        return rootView;
    }

    /**
     * As an inner class, each instance is tied to the fragment that created it and exposes that
     * fragment through its field.
     */
    public class StoreListFragmentListener implements StoreAdapter.StoreListener {
        public final FavouriteStoreFragment fragment = FavouriteStoreFragment.this;
    }

    @Override
    public void s0() {
        Q = true;
        final ArrayList<Store> favouriteAds = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The table name here is favourite, not favourite_job; its columns use the stor_ prefix,
        // apart from image.
        Cursor cursor = db.rawQuery("SELECT *  FROM favourite", null);
        // An empty table makes moveToFirst false, so favourites ends up empty and the empty layout
        // is shown below.
        if (cursor.moveToFirst()) {
            do {
                Store ad = new Store();
                // getColumnIndexOrThrow throws if any listed column is missing, ending the read
                // before the cursor and database are closed.
                ad.id = cursor.getString(cursor.getColumnIndexOrThrow("stor_id"));
                ad.name = cursor.getString(cursor.getColumnIndexOrThrow("stor_name"));
                ad.description = cursor.getString(cursor.getColumnIndexOrThrow("stor_description"));
                ad.image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                ad.rating = cursor.getString(cursor.getColumnIndexOrThrow("stor_rating"));
                ad.totalReviews = cursor.getString(cursor.getColumnIndexOrThrow("stor_total_reviews"));
                ad.totalProducts = cursor.getString(cursor.getColumnIndexOrThrow("stor_total_products"));
                ad.createdAt = cursor.getString(cursor.getColumnIndexOrThrow("stor_created_at"));
                favouriteAds.add(ad);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        favourites = favouriteAds;
        // Every call clears adapter.stores first, so calling s0 again shows the table's current
        // rows once instead of adding copies.
        adapter.stores.clear();
        adapter.a_4.b();
        // positionStart is read after the clear; for four saved stores a_4.d gets (adapter.a(),
        // 4).
        int positionStart = adapter.a();
        int itemCount = favourites.size();
        adapter.stores.addAll(favourites);
        adapter.a_4.d(positionStart, itemCount);
        // Both views are switched together, so after this block exactly one of the empty layout
        // and the refresh container is visible.
        if(adapter.a() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
        }
        else{
            emptyLayout.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        }
    }
}
