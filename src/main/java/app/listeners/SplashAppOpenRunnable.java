/*
 * Runnable run on the UI thread that waits 6000 ms and then asks the application's app-open ad
 * manager to show an ad. The splash moves on through navigateNext only from that ad's onDismissed
 * callback.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;

import com.online.shoppingqatar.MyApplication;
import com.online.shoppingqatar.SplashActivity;

public class SplashAppOpenRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashAppOpenRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // new Handler() binds to the looper of the thread calling run(); SplashConfigHandler runs
        // this through runOnUiThread, so the delayed call lands on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.app.appOpenAdManager.showAdIfAvailable(activity,
                        new MyApplication.AdDismissCallback() {
                            @Override
                            public void onDismissed() {
                                Log.e(activity.logTag, "Showing Ad open App!");
                                activity.navigateNext();
                            }
                        });
            }
        }, 6000);
    }
}
