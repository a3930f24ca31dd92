/*
 * Paged job list with pull-to-refresh. e0 builds the RecyclerView, adapter and listeners, then
 * loads page 1. loadPage waits one second and then, if the fragment is attached and online,
 * requests fifteen jobs for that page and hands the reply to JobListHandler, which fills
 * fetchedJobs and appends them through the adapter. The adapter's load-more callback asks for the
 * next page while totalRecords exceeds the adapter's count. Each tap on a job is counted in shared
 * AppConfig state; on the configured interval it first loads an interstitial behind a six-second
 * progress dialog, then opens the job's details.
 */
package app.jobs;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.online.shoppingqatar.JobDetailsActivity;
import com.online.shoppingqatar.R;

import java.util.ArrayList;

import app.adapter.JobAdapter;
import app.model.Job;
import app.util.AdsHelper;
import app.util.AppConfig;
import app.util.ItemOffsetDecoration;
import app.util.NetworkUtil;

public class JobListFragment extends d.m.b.l {

    /**
     * A load-more page value equal to this means there is no further page, so leftover null
     * placeholder rows are removed instead of loading.
     */
    public static final int NO_OFFSET = 0;
    public final String tag = JobListFragment.class.getSimpleName();
    public ProgressDialog progressDialog;
    /**
     * Replaced with a new list by JobListHandler for each reply, then appended to the adapter;
     * jobs is the list the adapter was built with.
     */
    public ArrayList<Job> fetchedJobs;
    public ArrayList<Job> jobs = new ArrayList<Job>();
    /**
     * Server-reported total set by JobListHandler; load-more stops once the adapter holds this
     * many items or more, and a non-ok reply sets it to 0.
     */
    public int totalRecords = 0;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set by v0 so that the next reply replaces the adapter's items rather than appending to them.
     */
    public boolean refreshOnResume;
    public RecyclerView jobsList;
    public JobAdapter jobAdapter;
    /**
     * Stays 1 in this class, so both the first load and every pull-to-refresh request page 1.
     */
    public int currentPage = 1;
    public LinearLayout emptyLayout;
    public b.g.b.b.a.b0.a interstitialAd;

    public JobListFragment() {
        // Required empty public constructor
    }

    /**
     * Only the job id is passed on; FLAG_ACTIVITY_CLEAR_TOP makes an existing JobDetailsActivity
     * in the task come forward instead of a second one being stacked.
     */
    public final void openJobDetails(Job job) {
        Log.e(tag, "JOB ID: " + job.id);

        Intent detailsIntent = new Intent(r(), JobDetailsActivity.class);

        // pass job id to the next intent
        detailsIntent.putExtra("job_id", job.id);

        // clear all activities above job details
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // starting job details intent
        R0(detailsIntent);
    }

    /***
     * Fetch jobs from given page number
     *
     * @param page
     */
    public final void loadPage(final int page) {

        // notify recycler view
        if (page == 1) {
            // Page 1 shows the swipe spinner; later pages instead append a loading row, which
            // JobListHandler removes with removeNullItems before appending the results.
            swipeRefresh.post(new RefreshRunnable(this, true));
        } else {
            jobAdapter.addLoadingItem();
        }

        // The one-second delay runs on the main thread, and the r() null check skips the request
        // if the fragment was detached during the wait.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if(r()!=null) {
                    if (NetworkUtil.isNetworkAvailable(r())) {
                        StringBuilder url = new StringBuilder();
                        // nor=15 asks for fifteen records per page; for example, page 3 ends the
                        // URL with &page=3.
                        url.append("http://shop-api.example/apps/get/all-jobs&app_id=APP_ID&nor=15&page=").append(page);
                        b.j.a.a.d_2 httpClient = new b.j.a.a.d_2();
                        httpClient.b(url.toString(), new JobListHandler(JobListFragment.this));
                    } else {
                        Toast.makeText(r(), P(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }, 1000);

    }

    @SuppressLint("WrongConstant")
    @Override
    public View e0(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // inflating layout
        final View rootView = inflater.inflate(R.layout.row_recyclerview,
                container, false);

        // initializing empty lyt
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.lyt_not_found);


        progressDialog = new ProgressDialog(r());

        //RECYCLER VIEW
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout_home);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorGreen, R.color.colorBlue, R.color.colorRed);

        jobsList = (RecyclerView) rootView.findViewById(R.id.vertical_courses_list);

        /**
         *  set vertical linear layout manager
         */
        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(r(), LinearLayoutManager.VERTICAL, false);
        jobsList.setLayoutManager(mLayoutManager);
        jobsList.setHasFixedSize(true);

        // add item decoration to recyclerview
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(
                r(), R.dimen.item_offset);

        jobsList.g(itemDecoration);

        jobAdapter = new JobAdapter(r(), jobsList, jobs);
        jobsList.setAdapter(jobAdapter);

        // Every tap goes through the interstitial check rather than straight to the details
        // screen.
        jobAdapter.jobClickListener = new JobAdapter.JobClickListener() {
            @Override
            public void onJobClick(View view, Job job, int position) {
                Log.e(tag, "View :" + view.getId());
                onInterstitialAdClick(job);
            }
        };

        jobAdapter.loadMoreListener = new JobAdapter.JobLoadMoreListener() {
            @Override
            public void onLoadMore(final int page) {
                jobsList.post(new Runnable() {
                    @Override
                    public void run() {

                        // For example, with totalRecords 40, 30 items held and page 2, this loads
                        // page 3; with 40 items held, or a page of 0, it removes the loading rows
                        // instead.
                        if ((totalRecords > jobAdapter.a()) && page != NO_OFFSET) {
                            loadPage(page + 1);
                        } else {
                            jobAdapter.removeNullItems();
                        }
                    }
                });
            }
        };

        // A refresh clears all items first, so the reply for currentPage is appended to an empty
        // list.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.h_2() {
            @Override
            public void a() {
                jobAdapter.clearItems();
                loadPage(currentPage);
            }
        });


        // fetch all jobs from currentPage 1
        loadPage(currentPage);

        return rootView;
    }

    /**
     * Drops the held interstitial reference in f0 so it is not kept past that point.
     */
    @Override
    public void f0() {
        Q = true;
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    /**
     * Flags the next reply as a replacement for the list and hides any ad-loading dialog still
     * showing.
     */
    @Override
    public void v0() {
        refreshOnResume = true;
        progressDialog.dismiss();
        Q = true;
    }

    /**
     * With interval 3 and reset 5, taps 1 and 2 open details directly, tap 3 starts an ad load and
     * opens details after the dialog, and taps 4 and 5 open directly; at 5 the count goes back to
     * 1, so the next tap makes it 2. Both values are parsed on every tap, so a non-numeric setting
     * throws NumberFormatException.
     */
    private void onInterstitialAdClick(Job job) {
        AppConfig.interstitialClickCount++;
        if (AppConfig.interstitialEnabled.equals("1")
                && AppConfig.interstitialClickCount == Integer.parseInt(AppConfig.interstitialInterval)
                && AdsHelper.canShowAd()) {
            Log.e(tag, "Interstitial Ads load Request is Starting....");

            // The ad load is started but not awaited; the job opens after the 6000 ms delay
            // whether or not the ad has arrived.
            b.g.b.b.a.f_2 adRequest = new b.g.b.b.a.f_2(new b.g.b.b.a.f_2.a());
            b.g.b.b.a.b0.a.a(r(),
                    L().getString(R.string.admob_interstitial_id),
                    adRequest, new InterstitialAdLoadCallback(JobListFragment.this));
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("Ad Loading.....");
            progressDialog.setCancelable(false);
            progressDialog.show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // v0() dismisses the dialog when the user leaves, and then no job opens.
                    if ((progressDialog != null)
                            && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        openJobDetails(job);
                    }
                }
            }, 6000);
        } else {
            openJobDetails(job);
        }
        // The reset check runs after the ad decision on every tap, whether or not an ad was
        // requested.
        if (AppConfig.interstitialClickCount == Integer.parseInt(AppConfig.interstitialResetCount)) {
            AppConfig.interstitialClickCount = 1;
        }
    }
}
