package app.jobs;

import android.util.Log;

public class FeedInterstitialLoadCallback extends b.g.b.b.a.b0.b_2
{
    public final ReviewFeedFragment listener;

    public FeedInterstitialLoadCallback(ReviewFeedFragment listener) { this.listener = listener; }

    @Override
    public void b(Object intrstlAd)
    {
        b.g.b.b.a.b0.a interstitialAd1 = (b.g.b.b.a.b0.a) intrstlAd;
        listener.interstitialAd = interstitialAd1;
    }

    @Override
    public void a(b.g.b.b.a.m error)
    {
        Log.d(listener.logTag, "onAdFailedToLoad: " +  error);
        listener.interstitialAd = null;
    }

}
