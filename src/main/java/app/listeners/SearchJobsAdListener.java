/*
 * Ad listener for the job search screen. e() shows adLayout, c(error) logs error.b as a warning
 * and hides adLayout, and R() records a banner event through AdsHelper.logAdEvent.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.online.shoppingqatar.SearchJobsActivity;

import app.util.AdsHelper;

public class SearchJobsAdListener extends b.g.b.b.a.c_2
{
    public final SearchJobsActivity activity;

    public SearchJobsAdListener(SearchJobsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void e()
    {
        activity.adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void c(b.g.b.b.a.m error)
    {
        Log.w(activity.TAG, "onAdFailedToLoad: " + error.b);

        // hide container
        activity.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void R()
    {
        AdsHelper.logAdEvent(activity.getApplicationContext(), "JS_ADMOB_BANNER", "BANNER");
    }
}
