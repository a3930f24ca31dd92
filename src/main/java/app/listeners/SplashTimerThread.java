/*
 * Background thread that is the splash fallback when neither the splash interstitial nor the
 * app-open ad is enabled. It waits 6000 ms, then calls navigateNext.
 */
package app.listeners;

import app.util.AppConfig;

import com.online.shoppingqatar.SplashActivity;

public class SplashTimerThread extends Thread {
    public final SplashActivity activity;

    public SplashTimerThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int waited = 0;
        try {
            // The wait is 60 sleeps of 100 ms, for 6000 ms in all.
            while (waited < 6000) {
                sleep(100);
                waited += 100;
            }
        } catch (InterruptedException e) {
            // tidak lakukan apa pun
        } finally {
            // The finally block runs after the full wait or after an interrupt, so navigation
            // always follows. When adsOpen is "0", 0 is passed for isAppOpenAds first.
            if (AppConfig.adsOpen.equals("0")) {
                b.g.b.b.a.o.s("isAppOpenAds", 0);
            }
            activity.navigateNext();
        }
    }
}
