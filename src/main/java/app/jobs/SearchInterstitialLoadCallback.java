/*
 * Keeps host.interstitialAd in step with the load outcome. b() stores the delivered ad after a
 * cast, and a() logs the error and sets the field to null, after which InterstitialSetupTask calls
 * proceed directly.
 */
package app.jobs;

import android.util.Log;

public class SearchInterstitialLoadCallback extends b.g.b.b.a.b0.b_2 {

    public final InterstitialHostFragment host;

    public SearchInterstitialLoadCallback(InterstitialHostFragment host) {

        this.host = host;
    }

    @Override
    public void a(b.g.b.b.a.m loadAdError) {
        Log.d(host.logTag, "onAdFailedToLoad: "+loadAdError);
        host.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        host.interstitialAd = (b.g.b.b.a.b0.a) ad;
    }
}
