/*
 * Puts a loaded interstitial into fragment.interstitialAd, or on failure logs the error and sets
 * it to null, which makes FeedInterstitialSetupTask open the review directly.
 */
package app.jobs;

import android.util.Log;

public class FeedInterstitialLoadCallback extends b.g.b.b.a.b0.b_2
{
    public final ReviewFeedFragment fragment;

    public FeedInterstitialLoadCallback(ReviewFeedFragment fragment) { this.fragment = fragment; }

    @Override
    public void b(Object ad)
    {
        fragment.interstitialAd = (b.g.b.b.a.b0.a) ad;
    }

    @Override
    public void a(b.g.b.b.a.m error)
    {
        Log.d(fragment.logTag, "onAdFailedToLoad: " +  error);
        fragment.interstitialAd = null;
    }

}
