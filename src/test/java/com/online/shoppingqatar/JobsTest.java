/*
 * Covers job listing, search and details: paging on scroll, reload on pull, the failure path of
 * two response listeners, the wait around an interstitial ad, rows with native ads, empty results,
 * and the apply, website and share actions. search types a query on the home screen and follows
 * the screen it starts. details opens job details with a job_id extra, and pull fakes a downward
 * drag. Tests that change static AppConfig ad values set them back to "0" in finally so later
 * tests see ads off.
 */
package com.online.shoppingqatar;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toolbar;
import app.jobs.JobListFragment;
import app.listeners.JobDetailsResponseHandler;
import app.listeners.SearchJobsLoadListener;
import app.util.AppConfig;
import java.io.IOException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class JobsTest extends AppTest {
    /**
     * Sends down at y 10, moves to 200 and 400, and lifts at 400 at x 100, a 390-pixel downward
     * drag that a swipe-refresh layout takes as a pull.
     */
    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}})
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
    }

    /** Searches from Home; gives the results screen. */
    static Activity search(String query) throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        type(home, R.id.search_query, query);
        home.findViewById(R.id.btn_search_job).performClick();
        return next(home);
    }

    static JobDetailsActivity details(String id) {
        return open(JobDetailsActivity.class, new Intent().putExtra("job_id", id));
    }

    @Test
    public void latestJobsPageOnScrollAndReloadOnPull() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        JobListFragment list = new JobListFragment();
        // The list fragment is placed in the Container by code rather than through the drawer, so
        // the test holds the instance and can read its adapter and views.
        new d.m.b.a(main.fragmentManager).i(R.id.Container, list).e();
        await(() -> list.jobAdapter != null && list.jobAdapter.a() == 15);
        assertTrue(text(main).contains("Designation :- "));
        // Each failed poll scrolls to the end, since scroll returns false, until jobAdapter.a()
        // reaches 30.
        await(() -> list.jobAdapter.a() >= 30 || scroll(list.jobsList));
        list.jobsList.scrollTo(0, 0);
        idle(100);
        // The list is scrolled back to the top and settled first, because a swipe-refresh layout
        // only refreshes from the top. a() must read 0 right after the pull and 15 once the reload
        // lands.
        pull(list.swipeRefresh);
        assertEquals(0, list.jobAdapter.a());
        await(() -> list.jobAdapter.a() == 15);
    }

    @Test
    public void searchResultsPageToTheEndAndReloadOnPull() throws Exception {
        SearchJobsActivity results = (SearchJobsActivity) search("o");
        await(() -> results.jobsAdapter.a() == 15);
        // Keeps scrolling until a() equals totalRecords and loading is false, so every page was
        // fetched. More than 30 records means at least three pages of 15 were read.
        await(() -> results.jobsAdapter.a() == results.totalRecords && !results.jobsAdapter.loading || scroll(results.jobsList));
        assertTrue(results.totalRecords > 30);
        results.jobsList.scrollTo(0, 0);
        idle(100);
        pull(results.refreshLayout);
        await(() -> results.jobsAdapter.a() == 15);
    }

    @Test
    public void failedDetailsOrSearchStopTheProgressAndSaySo() throws Exception {
        JobDetailsActivity job = details("5");
        await(() -> text(job).contains("Laptop Pro 5"));
        // A listener built by hand on the loaded screen is driven directly with m(), then l(0,
        // null, null, an IOException). This runs the failure path without a real network fault.
        JobDetailsResponseHandler details = new JobDetailsResponseHandler(job);
        details.m();
        details.l(0, null, null, new IOException("offline"));
        assertEquals(View.GONE, job.progressBar.getVisibility());
        assertEquals(job.getString(R.string.nodata), toast());
        SearchJobsActivity results = (SearchJobsActivity) search("o");
        await(() -> results.jobsAdapter.a() == 15);
        // The refresh spinner is taken to be the last child of the refresh layout.
        View spinner = results.refreshLayout.getChildAt(results.refreshLayout.getChildCount() - 1);
        SearchJobsLoadListener search = new SearchJobsLoadListener(results);
        search.m();
        idle(0);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The details failure above already raised the same no-data toast. Without this reset, the
        // check below would pass even if the search failure showed none.
        ShadowToast.reset();
        search.l(0, null, null, new IOException("offline"));
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(results.getString(R.string.nodata), toast());
    }

    @Test
    public void theAdWaitOpensTheJobUnlessTheUserLeaves() throws Exception {
        // Interval 1 with no time gap and no click limit. The click count is also set to 0 before
        // each click so that both clicks meet the ad condition.
        AppConfig.interstitialEnabled = AppConfig.interstitialInterval = "1";
        AppConfig.interstitialResetCount = "9";
        AppConfig.intervalTimeSeconds = AppConfig.limitOnAdClick = 0;
        try {
            ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = host.get();
            drawer(main, "Latest jobs");
            await(() -> text(main).contains("View job"));
            AppConfig.interstitialClickCount = 0;
            click(main, "View job");
            // A dialog shows during the wait, and after 6 s of looper time the job details have
            // started.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            idle(6000);
            assertTrue(next(main) instanceof JobDetailsActivity);
            AppConfig.interstitialClickCount = 0;
            click(main, "View job");
            // The second time, the host is paused and stopped during the wait, so after the same 6
            // s nothing has started.
            host.pause().stop();
            idle(6000);
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            AppConfig.interstitialEnabled = AppConfig.interstitialInterval = AppConfig.interstitialResetCount = "0";
        }
    }

    @Test
    public void withNativeAdsEveryJobAndStoreKeepsItsRow() throws Exception {
        AppConfig.nativeAdsStatus = AppConfig.showNativeAds = "1";
        try {
            SearchJobsActivity results = (SearchJobsActivity) search("o");
            await(() -> results.jobsAdapter.a() == 15);
            idle(100);
            // split with limit -1 keeps trailing empty pieces, so pieces minus one counts the
            // marker. 15 markers for 15 jobs means no job or store row was lost next to ad rows.
            assertEquals(15, text(results).split("View job\n", -1).length - 1);
            MainActivity main = open(MainActivity.class, null);
            await(() -> text(main).contains(" /PERS\n"));
            assertEquals(15, text(main).split(" /PERS\n", -1).length - 1);
        } finally {
            AppConfig.nativeAdsStatus = AppConfig.showNativeAds = "0";
        }
    }

    @Test
    public void searchWithoutMatchesShowsNothingFound() throws Exception {
        // The nanoTime suffix gives a query that no seeded job matches.
        SearchJobsActivity results = (SearchJobsActivity) search("zzq" + System.nanoTime());
        await(() -> results.notFoundLayout.isShown());
        assertEquals(0, results.jobsAdapter.a());
    }

    @Test
    public void searchByKeywordThenViewTheJobDetails() throws Exception {
        // Searching an exact title gives a search screen titled with the query and showing only
        // matching rows. The details are then checked field by field.
        Activity results = search("Laptop Pro 5");
        assertTrue(results instanceof SearchJobsActivity);
        await(() -> text(results).contains("Laptop Pro 5\nDoha Electronics 1\n"));
        assertEquals("Laptop Pro 5", results.getTitle().toString());
        assertFalse(text(results).contains("Smartphone"));
        click(results, "View job");
        Activity job = next(results);
        await(() -> text(job).contains("Vacancy :- 6"));
        String text = text(job);
        for (String line : new String[]{"Laptop Pro 5\nDoha Electronics 1\n", "Designation :- Laptops", "Address :- Doha",
                "Website :- doha-electronics1.example", "Email :- sales@doha-electronics1.example", "QAR 4200", "Save Job"})
            assertTrue(line, text.contains(line));
    }

    @Test
    public void applyNeedsSignInThenOpensTheJobLink() throws Exception {
        JobDetailsActivity job = details("5");
        await(() -> text(job).contains("Laptop Pro 5"));
        click(job, "Apply");
        assertEquals("Please Sign in", toast());
        signIn();
        click(job, "Apply");
        // Once a session is stored, Apply starts an intent whose data is the job's link.
        assertEquals("http://doha-electronics1.example/p/5", shadowOf(job).getNextStartedActivity().getDataString());
    }

    @Test
    public void websiteOpensTheJobLink() throws Exception {
        JobDetailsActivity job = details("5");
        await(() -> text(job).contains("Website :- "));
        job.findViewById(R.id.text_website).performClick();
        Intent web = shadowOf(job).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://doha-electronics1.example/p/5", web.getDataString());
    }

    @Test
    public void shareSendsTheJobText() throws Exception {
        JobDetailsActivity job = details("5");
        await(() -> text(job).contains("Laptop Pro 5"));
        // The toolbar item with id menu_edit is the one expected to start the share intent.
        job.onOptionsItemSelected(((Toolbar) job.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_edit));
        Intent share = shadowOf(job).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Laptop Pro 5\nCompany Name :- Doha Electronics 1\nDesignation :- Laptops\n"
                + "Email :- sales@doha-electronics1.example\nWebsite :- doha-electronics1.example\n"));
    }
}
