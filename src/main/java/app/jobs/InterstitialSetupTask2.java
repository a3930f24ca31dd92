package app.jobs;

import android.util.Log;

import app.model.ReviewItem;
import app.util.AdsHelper;
import app.util.AppConfig;

/**
 * Shows the loaded interstitial with its content callback, or hands pendingAd to
 * owner.openReviewDetail when none is loaded.
 */
public class InterstitialSetupTask2 implements Runnable {

    public final AdsFragment owner;
    public final ReviewItem pendingAd;

    public InterstitialSetupTask2(AdsFragment owner, ReviewItem pendingAd) {
        this.owner = owner;
        this.pendingAd = pendingAd;
    }

    @Override
    public void run() {
        AdsHelper.updateInterstitialState();
        AdsFragment owner = this.owner;
        if (owner.interstitialAd != null) {
            ReviewItem pendingAd = this.pendingAd;
            Log.e(owner.logTag, "Setup Interstitial Ads Callback");
            owner.interstitialAd.b(new InterstitialContentCallback(owner, pendingAd));
            // The progress dialog is dismissed before the ad is shown.
            this.owner.progressDialog.dismiss();
            AdsFragment shownOwner = this.owner;
            shownOwner.interstitialAd.d(shownOwner.r());
            // Start counting again once the configured interval is reached
            AppConfig.interstitialCounter = AppConfig.interstitialCounter == Integer.parseInt(AppConfig.interstitialInterval)
                    ? 1 : AppConfig.interstitialCounter;
        } else {
            owner.openReviewDetail(this.pendingAd);
        }
    }

}
