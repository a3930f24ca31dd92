/*
 * Keeps the owning ReviewFragment's interstitialAd field in step with the load result. b stores
 * the received ad, and a logs the error and clears the field, so a later check sees either a ready
 * ad or null.
 */
package app.jobs;

import android.util.Log;

public class InterstitialLoadCallback extends b.g.b.b.a.b0.b_2 {
    public final ReviewFragment owner;

    public InterstitialLoadCallback(ReviewFragment fragment) {
        owner = fragment;
    }

    @Override
    public void a(b.g.b.b.a.m error) {
        Log.d(owner.tag, "onAdFailedToLoad: " + error);
        owner.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        owner.interstitialAd = (b.g.b.b.a.b0.a) ad;
    }
}
