/*
 * Keeps a ReviewFeedFragment and the ReviewItem to open next. a() passes owner.r() and two fixed
 * labels to AdsHelper.logAdEvent, while b() and c(error) both call
 * owner.openReviewDetail(nextItem), so the error case leads to the same screen.
 */
package app.jobs;

import app.model.ReviewItem;
import app.util.AdsHelper;

public class InterstitialContentCallback extends b.g.b.b.a.l
{
    public final ReviewFeedFragment owner;
    public final ReviewItem nextItem;

    public InterstitialContentCallback(ReviewFeedFragment owner, ReviewItem nextItem)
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
