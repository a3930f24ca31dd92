/*
 * Shows or hides the host fragment's banner according to ad callbacks. c() logs the load error's b
 * field and hides bannerView, e() makes it visible again, and R() records an ad event through
 * AdsHelper.
 */
package app.jobs;

import android.util.Log;
import android.view.View;

import app.util.AdsHelper;

public class BannerAdListener extends b.g.b.b.a.c_2 {

    public final InterstitialHostFragment host;

    public BannerAdListener(InterstitialHostFragment host) {
        this.host = host;
    }

    @Override
    public void c(b.g.b.b.a.m loadAdError) {
        Log.d(host.logTag, "onAdFailedToLoad: " + loadAdError.b);
        host.bannerView.setVisibility(View.GONE);
    }

    @Override
    public void R() {
        AdsHelper.logAdEvent(host.r(), "ADMOB_BANNER_SEARCH", "BANNER");
    }

    @Override
    public void e() {
        host.bannerView.setVisibility(View.VISIBLE);
    }
}
