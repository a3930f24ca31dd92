/*
 * Shows the saved user's reviews in pages, with pull-to-refresh, a load-more footer, a button that
 * opens AddReviewFragment and a tap that opens EditReviewFragment. loadPage starts the spinner or
 * appends a null footer row, then after 100 ms starts a FetchReviewsTask. That task's
 * onPostExecute parses the JSON reply, removes null rows, appends the page and switches between
 * the empty view and the list. When the adapter's loadMoreListener fires, a LoadMoreRunnable
 * posted one second later fetches page + 1 while totalRecords exceeds reviewAdapter.a().
 * resetOnFetch makes the next reply replace the rows, and W appends reviews carried back in a
 * result.
 */
package app.jobs;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.online.shoppingqatar.MyApplication;
import com.online.shoppingqatar.R;

import app.adapter.ReviewAdapter;
import app.listeners.BackPressListener;
import app.model.ReviewItem;
import app.util.ItemOffsetDecoration;
import app.util.NetworkUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewListFragment extends d.m.b.l implements BackPressListener {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView reviewsList;
    public ReviewAdapter reviewAdapter;

    public ProgressDialog progressDialog;
    public FragmentManager fragmentManager;
    public FloatingActionButton addButton;

    public ArrayList<ReviewItem> fetchedReviews, newReviews;

    /**
     * reviews is the list first given to the adapter. The refresh and resetOnFetch paths assign a
     * new list to reviewAdapter.reviews, after which this field no longer refers to the shown
     * list.
     */
    public ArrayList<ReviewItem> reviews = new ArrayList<>();
    public static final int INITIAL_PAGE = 0;
    /**
     * Set from total_records on an ok reply and to 0 on any other status. LoadMoreRunnable
     * compares it with reviewAdapter.a() to decide whether another page is fetched.
     */
    public int totalRecords = 0;
    /**
     * Both the first load and each pull-to-refresh request currentPage, which starts at 1; deeper
     * pages are requested as page + 1 by LoadMoreRunnable instead.
     */
    public int currentPage = 1;

    public LinearLayout emptyView;
    public MyApplication app;
    public b.g.b.b.a.b0.a adView;


    public final String logTag = ReviewListFragment.class.getSimpleName();

    /**
     * Set in v0. The next reply that arrives while reviewAdapter.a() is above 0 then clears the
     * adapter before appending, so rows already shown are replaced rather than listed twice.
     */
    public boolean resetOnFetch;


    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.row_recyclerview, container, false);

        app = MyApplication.getInstance();
        progressDialog = new ProgressDialog(r());
        fragmentManager = r().G();

        emptyView = rootView.findViewById(R.id.lyt_not_found);




        addButton = rootView.findViewById(R.id.fab);
        addButton.setVisibility(View.VISIBLE);


        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout_home);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange,
                R.color.colorGreen, R.color.colorBlue, R.color.colorRed);

        reviewsList = rootView.findViewById(R.id.vertical_courses_list);


        RecyclerView.LayoutManager verticalLayoutManager = new LinearLayoutManager(RecyclerView.VERTICAL, false);

        reviewsList.setHasFixedSize(true);
        reviewsList.setLayoutManager(verticalLayoutManager);

        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(r(), R.dimen.item_offset);
        reviewsList.g(itemDecoration);

        reviewAdapter = new ReviewAdapter(r(), reviewsList, reviews);
        reviewsList.setAdapter(reviewAdapter);

        reviewAdapter.reviewActionListener = new ReviewAdapter.ReviewActionListener() {
            @Override
            public void onDeleteAction(ReviewItem theReview, int position) {

            }

            @Override
            public void onCardItemAction(ReviewItem theReview, int position) {
                openReviewDetail(theReview);
            }
        };


        reviewAdapter.loadMoreListener = new ReviewAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {

                // Handler() binds to the creating thread's looper, so LoadMoreRunnable runs on
                // that thread one second after the request, with the page the adapter passed.
                Handler handler = new Handler();
                handler.postDelayed(new LoadMoreRunnable(ReviewListFragment.this, page), 1000);
            }
        };

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new empty list replaces the adapter's data before currentPage is loaded again,
                // so the reply starts the list over instead of adding to old rows.
                reviewAdapter.reviews = new ArrayList<>();
                reviewAdapter.a_4.b();

                loadPage(currentPage);
            }
        });
        loadPage(currentPage);


        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AddReviewFragment addReviewFragment = new AddReviewFragment();
                // 74000 is the request code W checks before reading the result.
                addReviewFragment.P0(ReviewListFragment.this, 74000);

                // the listener's class name serves as the dialog tag
                addReviewFragment.X0(fragmentManager, getClass().getName());
            }
        });


        return rootView;
    }


    /**
     * Passes the review's id, store name and store image under the keys revi_id, store_name and
     * store_image. It then builds a transaction on fragmentManager for R.id.Container with the new
     * EditReviewFragment.
     */
    public final void openReviewDetail(ReviewItem theReview) {
        d.m.b.l fragment = new EditReviewFragment();
        Bundle args = new Bundle();
        args.putString("revi_id", theReview.id);
        args.putString("store_name", theReview.storeName);
        args.putString("store_image", theReview.storeImage);
        fragment.I0(args);

        d.m.b.h0 tx = new d.m.b.a(fragmentManager);
        tx.i(R.id.Container, fragment);
        tx.d(null);
        tx.f();
    }


    /**
     * Page 1 only starts the refresh spinner through a posted runnable. Any other page appends a
     * null footer row and sets loading, but only when reviewAdapter.a() is nonzero.
     */
    public final void loadPage(final int page) {

        if (page == 1) {
            swipeRefresh.post(new ReviewRefreshRunnable(this, true));
        } else {
            if (reviewAdapter.a() != 0) {
                // append the loading footer
                reviewAdapter.reviews.add(null);
                reviewAdapter.d(reviewAdapter.a() - 1);
                reviewAdapter.loading = true;
            }

        }


        // The fetch runs after 100 ms and only if r() is still non-null and a network is present.
        // The page number goes into the query, so each call requests exactly one page.
        Handler handler = new Handler();
        final Runnable fetch = new Runnable() {
            @Override
            public void run() {
                if (r() != null) {
                    if (NetworkUtil.isNetworkAvailable(r())) {
                        new FetchReviewsTask().execute("http://api.example/apps/get/all-reviews&app_id=YOUR_APP_ID&nor=15&user_id=" + app.getSavedUserId() + "&page=" + page);


                    } else {
                        Toast.makeText(r(), P(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        };
        handler.postDelayed(fetch, 100);
    }

    @Override
    public void W(int requestCode, int resultCode, Intent data) {
        super.W(requestCode, resultCode, data);
        // Both codes must match, 74000 passed with AddReviewFragment and result code 200; any
        // other pair is ignored.
        if (resultCode == 200 && requestCode == 74000) {


            Log.d(logTag, "EXTRA: " + data.getStringExtra("store_id") + "Comment Mood: " + data.getStringExtra("store_name"));

            // Only a comm_mood of add appends the ArrayItem list; other values leave the list
            // unchanged.
            if (data.getStringExtra("comm_mood").equals("add")) {
                newReviews = (ArrayList<ReviewItem>) data.getSerializableExtra("ArrayItem");

                Log.e(logTag, "RESPONSE REVIEW ID: " + newReviews.get(0).id);


                // Null footer rows are dropped before start is read, so start is taken with no
                // footer row in the adapter and the new reviews follow the real rows.
                reviewAdapter.removeNullItems();
                int start = reviewAdapter.a();
                int count = newReviews.size();
                reviewAdapter.reviews.addAll(newReviews);
                reviewAdapter.a_4.d(start, count);

                // When reviewAdapter.a() is 0 the empty view replaces the refresh layout, and
                // otherwise the reverse. onPostExecute applies the same switch.
                if (reviewAdapter.a() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }

            }

        }

    }

    @Override
    public void s0() {
        Q = true;
        ((d.b.c.l) r()).L().u();
        ((d.b.c.l) r()).L().s("Reviews by " + app.capitalize(app.getUserName()));
    }

    @Override
    public void v0() {
        progressDialog.dismiss();
        // Dismisses the dialog and sets resetOnFetch, so a fetch that finishes later clears the
        // adapter before appending.
        resetOnFetch = true;
        Q = true;
        ((d.b.c.l) r()).L().s(P(R.string.default_title));
    }

    @Override
    public void f0() {
        Q = true;
    }


    @SuppressLint("StaticFieldLeak")
    public class FetchReviewsTask extends AsyncTask<String, Void, String> {

        public FetchReviewsTask() {
            super();
        }

        @Override
        public String doInBackground(String... strUrl) {
            return NetworkUtil.getJsonFromUrl(strUrl[0]);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner stops first, whatever the reply holds.
            swipeRefresh.setRefreshing(false);

            if (result != null && result.length() != 0) {
                // A fresh list on the main thread, so that this task appends only its own page.
                fetchedReviews = new ArrayList<>();
                try {

                    JSONObject mainJson = new JSONObject(result);

                    JSONObject jsonResponse = mainJson.getJSONObject("SHOPPING_APP");

                    if (jsonResponse.getString("status").equals("ok")) {

                        // The reply's total_records is kept for LoadMoreRunnable's comparison, not
                        // this page's length.
                        totalRecords = jsonResponse.getInt("total_records");

                        JSONArray reviewsArray = jsonResponse.getJSONArray("store");


                        for (int i = 0; i < reviewsArray.length(); i++) {

                            JSONObject reviewJson = reviewsArray.getJSONObject(i);
                            ReviewItem review = new ReviewItem();


                            review.id = reviewJson.getString("revi_id");
                            review.storeId = reviewJson.getString("revi_store_id");
                            review.userId = reviewJson.getString("revi_user_id");
                            review.userName = reviewJson.getString("revi_user_name");
                            review.storeName = reviewJson.getString("revi_store_name");
                            review.detail = reviewJson.getString("revi_detail");
                            review.star = reviewJson.getString("revi_star");
                            review.userImage = reviewJson.getString("user_image");
                            review.storeImage = reviewJson.getString("revi_store_image");
                            review.createdAt = reviewJson.getString("revi_created_at");
                            review.status = reviewJson.getString("revi_status");
                            review.totalComments = reviewJson.getString("revi_total_comments");


                            fetchedReviews.add(review);
                        }
                    } else {
                        // Any status other than ok gives no rows and a total of 0, so
                        // LoadMoreRunnable's next check fails and it only removes null items.
                        fetchedReviews = new ArrayList<>();
                        totalRecords = 0;
                        Log.e(logTag, jsonResponse.getString("message"));
                    }

                } catch (JSONException e) {
                    // Reviews parsed before a malformed entry stay in fetchedReviews and are still
                    // appended below.
                    e.printStackTrace();
                }

                // Runs once per reset: the adapter gets a new empty list and the flag is cleared,
                // so only the first reply after v0 replaces the rows.
                if (reviewAdapter.a() > 0 && resetOnFetch) {
                    reviewAdapter.reviews = new ArrayList<>();
                    reviewAdapter.a_4.b();
                    resetOnFetch = false;
                }

                if (r() != null) {
                    reviewAdapter.removeNullItems();
                    int start = reviewAdapter.a();
                    int count = fetchedReviews.size();
                    reviewAdapter.reviews.addAll(fetchedReviews);
                    reviewAdapter.a_4.d(start, count);


                    if (reviewAdapter.a() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        swipeRefresh.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        swipeRefresh.setVisibility(View.VISIBLE);
                    }
                }

            } else {

                // A null or empty reply removes footer rows and shows the empty view, but leaves
                // the refresh layout's visibility and totalRecords as they were.
                reviewAdapter.removeNullItems();
                emptyView.setVisibility(View.VISIBLE);


            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Starts the spinner for every fetch, including later pages, since each task posts
            // ReviewRefreshRunnable with true before running.
            swipeRefresh.post(new ReviewRefreshRunnable(ReviewListFragment.this, true));
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
