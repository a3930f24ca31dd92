/*
 * Load callback for the home interstitial: b() casts the delivered object and stores it in
 * activity.interstitialAd, and a() logs the error and clears that field, so no ad from an earlier
 * load is kept.
 */
package app.listeners;

import android.util.Log;

import com.online.shoppingqatar.HomeActivity;

public class HomeInterstitialLoadCallback extends b.g.b.b.a.b0.b_2 {
    public final HomeActivity activity;

    public HomeInterstitialLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object object) {
        activity.interstitialAd = (b.g.b.b.a.b0.a) object;
    }

    @Override
    public void a(b.g.b.b.a.m error) {
        Log.d(activity.TAG, "onAdFailedToLoad: " + error);
        activity.interstitialAd = null;
    }
}
