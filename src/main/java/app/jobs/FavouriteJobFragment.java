/*
 * Shows the jobs saved in the local favourite_job table as a vertical list. e0 inflates the
 * layout, creates a FavouriteDatabaseHelper and attaches a FavouriteJobAdapter that starts with an
 * empty list. s0 reads every row into Job objects, appends them to the adapter and shows the
 * not-found layout when adapter.a() is 0. s0 depends on e0 having assigned dbHelper, adapter and
 * emptyLayout. v0 sets needsReset, which lets the next s0 replace the adapter's list before
 * appending.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.FavouriteJobAdapter;
import app.db.FavouriteDatabaseHelper;
import app.model.Job;
import app.util.ItemOffsetDecoration;

import com.online.shoppingqatar.MainActivity;
import com.online.shoppingqatar.R;

import java.util.ArrayList;

public class FavouriteJobFragment extends d.m.b.l {

    /**
     * Holds the rows read by the latest s0; each read replaces it rather than merging into it.
     */
    public ArrayList<Job> favouriteJobs;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public FavouriteJobAdapter adapter;
    public FavouriteDatabaseHelper dbHelper;
    /**
     * Set by v0 and cleared by s0 once it has swapped in a new adapter list; while it is false, s0
     * appends after whatever the adapter already holds.
     */
    public boolean needsReset;

    public FavouriteJobFragment() {

    }


    @Override
    public void b0(Bundle savedInstanceState) {
        super.b0(savedInstanceState);
        // Built with true; its a() creates an Intent for MainActivity from r() and hands it to R0,
        // and the callback is registered with this fragment through C0().s_2.
        d.a.b_2 callback = new d.a.b_2(true) {
            @Override
            public void a() {
                Intent intent = new Intent(FavouriteJobFragment.this.r(), MainActivity.class);
                FavouriteJobFragment.this.R0(intent);
            }
        };
        C0().s_2.a(this, callback);
    }

    @SuppressLint("WrongConstant")
    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No rows are loaded here; they arrive only in s0.
        View rootView = inflater.inflate(R.layout.row_recyclerview_favourite_job, container, false);
        favouriteJobs = new ArrayList<>();
        dbHelper = new FavouriteDatabaseHelper(r());

        emptyLayout = rootView.findViewById(R.id.lyt_not_found);
        SwipeRefreshLayout swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout_home);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(r(), RecyclerView.VERTICAL, false));
        recyclerView.g(new ItemOffsetDecoration(r(), R.dimen.item_offset));

        // The adapter gets its own empty list, separate from favouriteJobs; s0 copies rows into
        // adapter.jobs.
        adapter = new FavouriteJobAdapter(r(), new ArrayList<Job>());
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void v0() {
        needsReset = true;
        Q = true;
    }

    @Override
    public void s0() {
        Q = true;
        final ArrayList<Job> favouriteJobs = new ArrayList<>();
        // A database handle is opened on every call, and the cursor is closed before the database.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT *  FROM favourite_job", null);
        // For an empty table moveToFirst returns false, so the loop is skipped and favouriteJobs
        // stays empty; getColumnIndexOrThrow throws if a named column is missing.
        if (cursor.moveToFirst()) {
            do {
                Job job = new Job();
                job.id = cursor.getString(cursor.getColumnIndexOrThrow("job_id"));
                job.storeId = cursor.getString(cursor.getColumnIndexOrThrow("job_company_id"));
                job.name = cursor.getString(cursor.getColumnIndexOrThrow("job_title"));
                job.storeName = cursor.getString(cursor.getColumnIndexOrThrow("job_company_name"));
                job.createdAt = cursor.getString(cursor.getColumnIndexOrThrow("job_date"));
                job.designation = cursor.getString(cursor.getColumnIndexOrThrow("job_designation"));
                job.cityName = cursor.getString(cursor.getColumnIndexOrThrow("job_location"));
                favouriteJobs.add(job);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        this.favouriteJobs = favouriteJobs;
        // Example: the adapter holds 3 jobs and needsReset is true, so jobs becomes a new empty
        // list, a_4.b() is called and the flag clears; with needsReset false the 3 stay and the
        // new rows follow them.
        if (adapter.a() > 0 && needsReset) {
            adapter.jobs = new ArrayList<>();
            adapter.a_4.b();
            needsReset = false;
        }
        // positionStart is read before addAll, so a_4.d gets the first new index and the count;
        // when adapter.a() returns 2 and 5 rows are read, it receives (2, 5).
        int positionStart = adapter.a();
        int itemCount = this.favouriteJobs.size();
        adapter.jobs.addAll(this.favouriteJobs);
        adapter.a_4.d(positionStart, itemCount);
        // Visibility is decided by adapter.a() after the append, not by the number of rows just
        // read.
        if (adapter.a() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }


}
