/*
 * Load callback for the store page's interstitial: a loaded object is kept in
 * StoreViewFragment.interstitialAd, and a failure is logged and sets it back to null.
 */
package app.jobs;

import android.util.Log;

public class StoreInterstitialLoadCallback extends b.g.b.b.a.b0.b_2 {
    public final StoreViewFragment fragment;

    public StoreInterstitialLoadCallback(StoreViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.g.b.b.a.m error) {
        Log.d(fragment.tag, "onAdFailedToLoad: " + error);
        fragment.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        fragment.interstitialAd = (b.g.b.b.a.b0.a) ad;
    }
}
