/*
 * Shows a paged feed of reviews fetched over HTTP, with pull-to-refresh, load-more and an
 * interstitial-ad path before a review opens. e0 builds the adapter and its listeners, then calls
 * loadReviews(currentPage), which starts at 1. loadReviews waits one second and, when the network
 * is available, sends the request with a ReviewsResponseHandler. That handler parses the page,
 * sets totalRecords and appends to the adapter. The load-more listener compares totalRecords with
 * adapter.a() to decide whether to fetch page + 1. A tap either opens ReviewFragment through
 * openReviewDetail or, on the configured click count, starts an ad load and hands the review to
 * FeedInterstitialSetupTask.
 */
package app.jobs;

import android.app.ProgressDialog;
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

import app.adapter.ReviewAdapter;
import app.listeners.BackPressListener;
import app.model.ReviewItem;
import app.model.NotificationItem;
import app.util.AdsHelper;
import app.util.AppConfig;
import app.util.NetworkUtil;

import com.online.shoppingqatar.R;

import java.util.ArrayList;

public class ReviewFeedFragment extends d.m.b.l
        implements BackPressListener{
    public final String logTag = ReviewFeedFragment.class.getSimpleName();

    public FragmentManager fragmentManager;
    /**
     * Working list for the page being fetched; loadReviews(1) and ReviewsResponseHandler replace
     * it, and the handler copies its contents into the adapter.
     */
    public ArrayList<ReviewItem> reviews;
    /**
     * Handed to the adapter when it is built. Fetched pages are appended through adapter.reviews by
     * ReviewsResponseHandler.
     */
    public ArrayList<ReviewItem> initialReviews = new ArrayList<>();
    public static final int INITIAL_OFFSET = 0;
    /**
     * openReviewDetail rebuilds this on each call so that it holds one NotificationItem for the
     * opened review.
     */
    public ArrayList<NotificationItem> savedItems = new ArrayList<>();
    public ProgressDialog progressDialog;

    public ReviewAdapter adapter;

    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * ReviewsResponseHandler sets this from total_records, or to 0 on a non-ok status.
     */
    public int totalRecords = 0;
    /**
     * Passed by the first load and by refresh; load-more passes page + 1 instead.
     */
    public int currentPage = 1;
    /**
     * Set by v0; ReviewsResponseHandler resets the adapter and clears this flag when the next
     * response arrives while the adapter is non-empty.
     */
    public boolean needsReset;

    public b.g.b.b.a.b0.a interstitialAd;

    public ReviewFeedFragment() {

    }

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.row_recyclerview, container, false);
        progressDialog = new ProgressDialog(r());
        fragmentManager = r().G();

        emptyLayout = rootView.findViewById(R.id.lyt_not_found);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout_home);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorGreen, R.color.colorBlue, R.color.colorRed);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(r(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        adapter = new ReviewAdapter(r(), recyclerView, initialReviews);
        recyclerView.setAdapter(adapter);
        adapter.clickListener = new ReviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ReviewItem review, int position) {
                AppConfig.counter++;
                // AppConfig.counter is a static count shared across clicks. Example: with
                // CLICKED_BEFORE_ADMOB_INTERSTITIAL "3", the click that makes counter 3 takes the
                // ad path if IS_ADMOB_INTERSTITIAL_SHOW is "1" and AdsHelper.canShowAd() is true;
                // otherwise the review opens at once. Integer.parseInt throws
                // NumberFormatException for non-numeric config values.
                if (AppConfig.IS_ADMOB_INTERSTITIAL_SHOW.equals("1") && AppConfig.counter == Integer.parseInt(AppConfig.CLICKED_BEFORE_ADMOB_INTERSTITIAL) && AdsHelper.canShowAd()) {

                    // Begin loading your interstitial ad.
                    b.g.b.b.a.f_2.a builder = new b.g.b.b.a.f_2.a();
                    Log.d(logTag, "Interstitial Ads load Request is Starting....");
                    b.g.b.b.a.f_2 adRequest = new b.g.b.b.a.f_2(builder);
                    b.g.b.b.a.b0.a.a(r(), L().getString(R.string.admob_interstitial_id), adRequest, new FeedInterstitialLoadCallback(ReviewFeedFragment.this));

                    progressDialog.setTitle("Please wait");
                    progressDialog.setMessage("Ad Loading.....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // FeedInterstitialSetupTask gets the clicked item and runs 6000 ms later. The ad
                    // load started above has that long, and the non-cancelable dialog stays up
                    // meanwhile.
                    new Handler().postDelayed(new FeedInterstitialSetupTask(ReviewFeedFragment.this, review), 6000L);


                } else {
                    openReviewDetail(review);
                }
                // The counter returns to 1, not 0. With a reset value of 5, the click that reaches
                // 5 sets it to 1, and the next click counts as 2.
                if (AppConfig.counter == Integer.parseInt(AppConfig.CLICKS_BEFORE_COUNTER_RESET))
                    AppConfig.counter = 1;
            }
        };

        // detect when scroll reach bottom
        adapter.loadMoreListener = new ReviewAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // The check and any adapter change run in a Runnable posted to recyclerView, after
                // onLoadMore has returned.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The next page is requested only while totalRecords exceeds adapter.a()
                        // and page is not 0. For example, with 40 total, 30 held and page 2,
                        // page 3 is requested. Otherwise removeNullItems ends the loading state.
                        if ((totalRecords > adapter.a()) && (0 != (page))) {
                            loadReviews(page + 1);
                        } else {
                            adapter.removeNullItems();
                        }
                    }
                });
            }
        };

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.h_2() {
            @Override
            public void a() {
                // The adapter is cleared before reloading, so a refresh rebuilds the list instead
                // of extending it.
                adapter.resetListData();
                loadReviews(currentPage);
            }
        });
        loadReviews(currentPage);

        return rootView;
    }

    /**
     * Opens ReviewFragment in R.id.Container, passing the review id as revi_id and, as
     * notification_extras, a one-item list holding the user id, name, OneSignal id and the
     * ReviewFragment class name.
     */
    public final void openReviewDetail(ReviewItem review) {
        d.m.b.l fragment = new ReviewFragment();

        final NotificationItem item = new NotificationItem(review.userId,
                review.userName, review.userOneSignalId, ReviewFragment.class.getName());
        savedItems = new ArrayList<>();
        savedItems.add(item);

        Bundle bundle = new Bundle();
        bundle.putString("revi_id", review.id);
        bundle.putSerializable("notification_extras", savedItems);
        fragment.I0(bundle);

        d.m.b.a transaction = new d.m.b.a(fragmentManager);
        transaction.i(R.id.Container, fragment);
        transaction.d(getClass().getName());
        transaction.f();
    }


    public final void loadReviews(int page) {

        // Page 1 turns on the refresh spinner and starts a fresh reviews list; later pages mark
        // the adapter as loading instead.
        if (page == 1) {
            setRefreshing(true);
            reviews = new ArrayList<>();
        } else {
            adapter.setLoading();
        }

        // The request starts 1000 ms later. If r() is null by then, nothing is sent; with no
        // network only a toast appears, and the spinner or loading state set above stays as it is.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (r() != null) {
                    if (NetworkUtil.isNetworkAvailable(r())) {
                        // The page number is the last query value, and each request gets a new
                        // ReviewsResponseHandler bound to this fragment.
                        new b.j.a.a.d_2().b("http://api.example/apps/get/all-reviews&app_id=YOUR_APP_ID&nor=15&page=" + page, new ReviewsResponseHandler(ReviewFeedFragment.this));
                    } else {
                        Toast.makeText(r(), P(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, 1000L);
    }



    /**
     * Manually opening / closing progressbar.
     */
    public final void setRefreshing(final boolean isLoading) {
        // Turning off is applied at once. Turning on is posted to swipeRefresh, so the call made
        // from e0 runs after the view is attached.
        if (!isLoading) {
            swipeRefresh.setRefreshing(isLoading);
            return;
        } else {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(isLoading);
                }
            });

        }
    }


    @Override
    public void v0() {
        // Dismisses the ad dialog and sets needsReset, so the next response clears the adapter
        // before appending.
        progressDialog.dismiss();
        needsReset = true;
        Q = true;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every call, whatever state the fragment is in.
        return true;
    }

    @Override
    public void s0() {
        Q = true;
    }

    @Override
    public void f0() {
        Q = true;
        // Drops the reference to any interstitial held by the fragment.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
