package app.jobs;

import app.model.InterstitialAd;
import app.util.AdsHelper;

public class InterstitialContentCallback extends b.g.b.b.a.l
{
    public final ReviewFeedFragment owner;
    public final InterstitialAd nextItem;

    public InterstitialContentCallback(ReviewFeedFragment owner, InterstitialAd nextItem)
    {
        this.owner = owner;
        this.nextItem = nextItem;
    }

    @Override
    public void a()
    {
        AdsHelper.logAdEvent(owner.r(), "AR_ADMOB_INTERSTITIAL", "INTERSTITIAL");
    }

    @Override
    public void b()
    {
        owner.openReviewDetail(nextItem);
    }

    @Override
    public void c(b.g.b.b.a.a error)
    {
        owner.openReviewDetail(nextItem);
    }

}
