/*
 * Routes interstitial ad events to ReviewFragment. a logs an RV_ADMOB_INTERSTITIAL event through
 * AdsHelper, while both b and c leave the review through ReviewFragment.exitReview, so an error
 * exits the same way as b.
 */
package app.jobs;

import app.util.AdsHelper;

public class InterstitialAdListener extends b.g.b.b.a.l {

    public final ReviewFragment owner;

    public InterstitialAdListener(ReviewFragment fragment) {
        owner = fragment;
    }

    @Override
    public void a() {
        AdsHelper.logAdEvent(owner.r(), "RV_ADMOB_INTERSTITIAL", "INTERSTITIAL");
    }

    @Override
    public void b() {
        ReviewFragment.exitReview(owner);
    }

    @Override
    public void c(b.g.b.b.a.a error) {
        ReviewFragment.exitReview(owner);
    }
}
