/*
 * Banner listener for the job details screen: R() logs a JD banner event, c() logs the error and
 * hides adLayout, and e() makes adLayout visible again.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.AdsHelper;

import com.online.shoppingqatar.JobDetailsActivity;

public class JobDetailsBannerListener extends b.g.b.b.a.c_2 {
    public final JobDetailsActivity activity;

    public JobDetailsBannerListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void R() {
        AdsHelper.logAdEvent(activity.getApplicationContext(), "JD_ADMOB_BANNER", "BANNER");
    }

    @Override
    public void c(b.g.b.b.a.m error) {
        Log.d(activity.TAG, "onAdFailedToLoad: " + error.b);
        activity.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void e() {
        activity.adLayout.setVisibility(View.VISIBLE);
    }
}
