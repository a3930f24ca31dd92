/*
 * Runnable bound to one Job. When run, it calls AdsHelper.updateInterstitialState and then opens
 * that job's details through SearchJobsActivity.openJobDetails.
 */
package app.listeners;

import com.online.shoppingqatar.SearchJobsActivity;

import app.model.Job;
import app.util.AdsHelper;

public class SearchJobsItemRunnable implements Runnable {

    public final SearchJobsActivity activity;

    public final Job job;

    public SearchJobsItemRunnable(SearchJobsActivity activity, Job job) {

        this.activity = activity;

        this.job = job;
    }

    @Override
    public void run() {

        AdsHelper.updateInterstitialState();

        activity.openJobDetails(job);
    }
}
