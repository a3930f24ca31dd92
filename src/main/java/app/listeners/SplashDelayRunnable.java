/*
 * Runnable that waits 6000 ms on its handler's thread, then shows the splash interstitial if one
 * was loaded and otherwise moves straight on. With an ad, a SplashInterstitialListener is attached
 * through b() and the activity is passed to d(), so that listener decides when navigateNext runs.
 */
package app.listeners;

import android.os.Handler;

import com.online.shoppingqatar.SplashActivity;

public class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.b(new SplashInterstitialListener(activity));
                    activity.interstitialAd.d(activity);
                } else {
                    activity.navigateNext();
                }
            }
        }, 6000);
    }
}
