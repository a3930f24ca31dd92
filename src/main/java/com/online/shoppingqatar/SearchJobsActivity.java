/*
 * Lists jobs that match the SearchParam list passed in the "search_param_extra" intent extra. The
 * first parameter sets the title, and through getValidId it decides which city, category or store
 * id goes into the paged request that loadJobs builds. Responses are handled by
 * SearchJobsLoadListener. The adapter's load-more callback asks for the next page, and a swipe
 * refresh clears the list and reloads page 1. Job clicks advance the shared AppConfig click
 * counter, which decides when an interstitial ad is attempted before the details screen opens. A
 * banner is added only when AppConfig enables it.
 */
package com.online.shoppingqatar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.JobAdapter;
import app.listeners.SearchJobsAdListener;
import app.listeners.SearchJobsItemRunnable;
import app.listeners.SearchJobsLoadListener;
import app.listeners.SetRefreshingRunnable;
import app.model.Job;
import app.model.SearchParam;
import app.util.AdsHelper;
import app.util.AppConfig;
import app.util.ItemOffsetDecoration;
import app.util.NetworkUtil;

import b.g.b.b.a.f_2;
import b.g.b.b.a.i_2;

import d.b.c.l;

import java.util.ArrayList;

/**
 * Jobs by search query, city, category or store
 */

public class SearchJobsActivity extends l {

    public final String TAG = SearchJobsActivity.class.getSimpleName();
    /**
     * Serves both as the index of the parameter that drives the search and as the fallback id 0
     * returned by getValidId.
     */
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView jobsList;
    public JobAdapter jobsAdapter;
    /**
     * The same list instance is passed to JobAdapter, so the adapter and the activity share it.
     */
    public ArrayList<Job> jobs = new ArrayList<>();
    public LinearLayout notFoundLayout, adLayout;
    public SwipeRefreshLayout refreshLayout;
    /**
     * totalRecords is compared with the adapter's item count in the load-more callback. While it
     * is 0, no page after the first is requested. firstPage matches the page == 1 branch in
     * loadJobs.
     */
    public int totalRecords = 0, firstPage = 1;
    public i_2 adView;
    public FrameLayout adContainer;

    public ArrayList<SearchParam> searchParams = new ArrayList<>();
    public ArrayList<Job> filteredJobs;
    /**
     * Shown while a delayed interstitial is pending and dismissed in onStop.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        P(toolbar);
        if (L() != null) {
            L().n(true);
            L().o(true);
        }

        progressDialog = new ProgressDialog(SearchJobsActivity.this);
        notFoundLayout = findViewById(R.id.lyt_not_found);

        // lookup the swipe container view
        refreshLayout = findViewById(R.id.swipe_refresh_layout_home);
        // Configure the refreshing colors
        refreshLayout.setColorSchemeResources(R.color.colorOrange,
                R.color.colorGreen,
                R.color.colorBlue,
                R.color.colorRed);

        jobsList = findViewById(R.id.vertical_courses_list);
        jobsList.setHasFixedSize(true);
        jobsList.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL, false));

        // spacing between list items
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.item_offset);
        jobsList.g(itemDecoration);

        // get search param extra
        Intent intent = getIntent();
        if (intent!=null){
            // The extra replaces the empty default list and must hold at least one SearchParam,
            // because the loop and the get(DEFAULT_INDEX) calls below rely on it.
            searchParams = (ArrayList<SearchParam>) intent.getSerializableExtra("search_param_extra");
            Log.d(TAG, " NOTIFICATION EXTRA: "+ searchParams);
        }

        for (SearchParam searchParam: searchParams){
            Log.d(TAG, " GroupTag: "+ searchParam.groupTag + " ID: "+searchParam.id+" Name: "+searchParam.name+
                " Tag: "+ searchParam.tag);
        }

        // set the title
        if (searchParams.get(DEFAULT_INDEX).id>0){
            // A positive id means a concrete city, category or store was chosen, so its name
            // becomes the title. Otherwise groupTag, the free-text query, is used.
            setTitle(searchParams.get(DEFAULT_INDEX).name);
        }else {
            setTitle(searchParams.get(DEFAULT_INDEX).groupTag);
        }

        adLayout = findViewById(R.id.ad_layout);
        adContainer = findViewById(R.id.adView);
        // The banner is created only when the flag string is exactly "1"; otherwise the whole ad
        // area is hidden.
        if (AppConfig.bannerAdStatus.equals("1")) {
            adView = new i_2(this);
            adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
            adContainer.addView(adView);
            b.g.b.b.a.f_2 adRequest = new b.g.b.b.a.f_2(new f_2.a());
            // Determine the screen width (less decorations) to use for the ad width.
            // For Dynamic Height of banner
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            float adWidthPixels = dm.widthPixels;
            // Converts the screen width from pixels to density-independent units. For example,
            // 1080 px at density 3.0 gives an adWidth of 360.
            int adWidth = (int) (adWidthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.
            b.g.b.b.a.g_2 adSize = b.g.b.b.a.g_2.a(this, adWidth);

            // Set the adaptive ad size on the ad view.
            adView.setAdSize(adSize);
            adView.b(adRequest);
            adView.setAdListener(new SearchJobsAdListener(this));
        } else {
            adLayout.setVisibility(View.GONE);
        }

        jobsAdapter = new JobAdapter(SearchJobsActivity.this, jobsList, jobs);
        jobsList.setAdapter(jobsAdapter);
        // Each click increments the shared counter. When it equals interstitialAdClickCount and
        // AdsHelper allows an ad, a dialog is shown and SearchJobsItemRunnable is posted after
        // 6000 ms; otherwise details open at once. With a click count of 3 and a reset count of 5,
        // clicks 1 and 2 open directly, click 3 tries the ad, and click 5 resets the counter to 1,
        // so the next click counts as 2. Non-numeric config strings make Integer.parseInt throw.
        jobsAdapter.jobClickListener = new JobAdapter.JobClickListener() {
            @Override
            public void onJobClick(View view, Job obj, int pos) {
                // increment counter
                AppConfig.adClickCounter++;

                // Interstitial Ads Setup
                if (AppConfig.interstitialAdStatus.equals("1") && AppConfig.adClickCounter == Integer.parseInt(AppConfig.interstitialAdClickCount) && AdsHelper.canShowAd()) {
                    progressDialog.setTitle("Please wait");
                    progressDialog.setMessage("Ad Loading.....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    new Handler().postDelayed(new SearchJobsItemRunnable(SearchJobsActivity.this,obj), 6000);

                } else {
                    openJobDetails(obj);
                }
                if (AppConfig.adClickCounter == Integer.parseInt(AppConfig.adClickResetCount)) {
                    AppConfig.adClickCounter = 1;
                }
            }
        };

        jobsAdapter.loadMoreListener = new JobAdapter.JobLoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // The work is deferred to the list's message queue, so the adapter is changed
                // after the current callback returns rather than inside it.
                jobsList.post(new Runnable() {
                    @Override
                    public void run() {
                        // More pages are requested only while the server total exceeds the
                        // adapter's count. Otherwise no request is made and the adapter's
                        // removeNullItems is called.
                        if (totalRecords > jobsAdapter.a() && page != 0) {
                            loadJobs(page + 1);
                        } else {
                            jobsAdapter.removeNullItems();
                        }
                    }
                });
            }
        };

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Remove all items from adapter
                jobsAdapter.clearItems();
                // The refresh clears the adapter first, so page 1 replaces the list instead of
                // being appended to it.
                loadJobs(firstPage);
            }
        });

        loadJobs(firstPage);
    }

    /**
     * Passes only the job id, under "job_id". CLEAR_TOP reuses an existing JobDetailsActivity in
     * the task.
     */
    public final void openJobDetails(Job obj) {
        Log.e(TAG, "JOB ID: "+ obj.id);
        // Now open the jobs details activity
        Intent intent = new Intent(SearchJobsActivity.this, JobDetailsActivity.class);
        intent.putExtra("job_id",obj.id);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Returns extra only when it is positive and tagString equals tag exactly; otherwise it
     * returns 0. For example, id 7 with tag "city" gives city 7, category 0 and store 0.
     */
    public int getValidId(int extra, String tagString, String tag){
        int id;
        if (extra > 0 && tagString.equals(tag)){
            id = extra;
        } else {
            id = DEFAULT_INDEX;
        }
        return id;
    }

    // load jobs the searched jobs
    public final void loadJobs(final int page) {
        // The first page shows the swipe-refresh spinner. Later pages append a loading item to the
        // end of the list instead.
        if (page == 1) {
            refreshLayout.post(new SetRefreshingRunnable(this,true));
        } else {
            jobsAdapter.addLoadingItem();
        }

        // The request is sent 1000 ms later, and network availability is checked when the runnable
        // runs, not when loadJobs is called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtil.isNetworkAvailable(SearchJobsActivity.this)) {

                    int searchedCityId = getValidId(searchParams.get(DEFAULT_INDEX).id, searchParams.get(DEFAULT_INDEX).tag,"city");
                    int searchedCategoryId = getValidId(searchParams.get(DEFAULT_INDEX).id, searchParams.get(DEFAULT_INDEX).tag,"catagory");
                    int searchedStoreId = getValidId(searchParams.get(DEFAULT_INDEX).id, searchParams.get(DEFAULT_INDEX).tag,"store");
                    String appId = "0";
                    // app_id is "1026" whenever no store id applies and "0" when a store is
                    // searched. For example, tag "store" with id 12 sends stor_id=12 and app_id=0.
                    if (searchedStoreId == 0) appId = "1026";
                    String query = "";
                    // An empty groupTag leaves the query empty. Otherwise it is URL-encoded below,
                    // so spaces or '&' cannot break the parameter list.
                    if (!searchParams.get(DEFAULT_INDEX).groupTag.equals("")){
                        query = searchParams.get(DEFAULT_INDEX).groupTag;
                    }

                    String url = "http://api.example/apps/get/job-search&nor=15" +
                            "&query=" + Uri.encode(query) +
                            "&app_id=" + appId +
                            "&city_id=" + searchedCityId +
                            "&cate_id=" + searchedCategoryId +
                            "&stor_id=" + searchedStoreId +
                            "&page=" + page;

                    // Parsing and list updates happen in SearchJobsLoadListener, which receives
                    // this activity.
                    new b.j.a.a.d_2().b(url, new SearchJobsLoadListener(SearchJobsActivity.this));

                } else {
                    Toast.makeText(SearchJobsActivity.this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
                }
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // adView exists only when the banner was enabled in onCreate, hence the null check.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The dialog is created in onCreate, so it is always non-null here; dismissing it keeps it
        // from lingering once the activity is no longer visible.
        progressDialog.dismiss();
    }
}
