package app.jobs;

import android.util.Log;

import app.model.ReviewItem;
import app.util.AdsHelper;
import app.util.AppConfig;

/**
 * Shows the loaded interstitial with its content callback, or hands review to
 * owner.openReviewDetail when none is loaded.
 */
public class FeedInterstitialSetupTask implements Runnable {

    public final ReviewFeedFragment owner;
    public final ReviewItem review;

    public FeedInterstitialSetupTask(ReviewFeedFragment owner, ReviewItem review) {
        this.owner = owner;
        this.review = review;
    }

    @Override
    public void run() {
        AdsHelper.updateInterstitialState();
        if (owner.interstitialAd != null) {
            Log.e(owner.logTag, "Setup Interstitial Ads Callback");
            owner.interstitialAd.b(new InterstitialContentCallback(owner, review));
            // The progress dialog is dismissed before the ad is shown.
            owner.progressDialog.dismiss();
            owner.interstitialAd.d(owner.r());
            // Start counting again once the configured interval is reached
            AppConfig.interstitialCounter = AppConfig.interstitialCounter == Integer.parseInt(AppConfig.interstitialInterval)
                    ? 1 : AppConfig.interstitialCounter;
        } else {
            owner.openReviewDetail(review);
        }
    }

}
