package app.jobs;

import android.util.Log;
import android.view.View;

import app.util.AdsHelper;

public class MainBannerAdListener extends b.g.b.b.a.c_2 {
    public final MainTabsFragment fragment;

    public MainBannerAdListener(MainTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void e() {
        fragment.adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void c(b.g.b.b.a.m error) {
        Log.e(fragment.tag, "onAdFailedToLoad: " + error.b);
        fragment.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void R() {
        AdsHelper.logAdEvent(fragment.r(), "ADMOB_BANNER", "BANNER");
    }
}
