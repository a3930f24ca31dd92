package app.jobs;

import app.util.AdsHelper;

/** The store page's back-press interstitial: leaves the page once the ad is gone. */
public class StoreInterstitialContentCallback extends b.g.b.b.a.l {
    public final StoreViewFragment fragment;

    public StoreInterstitialContentCallback(StoreViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        AdsHelper.logAdEvent(fragment.r(), "ADMOB_STORE_VIEW_INTERSTITIAL", "INTERSTITIAL");
    }

    @Override
    public void b() {
        fragment.fragmentManager.X();
    }

    @Override
    public void c(b.g.b.b.a.a error) {
        fragment.fragmentManager.X();
    }
}
