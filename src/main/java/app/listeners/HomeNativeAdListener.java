/*
 * Native ad listener for the home activity: R() logs an ad event and c() logs the error's b value
 * under the activity's tag.
 */
package app.listeners;

import android.util.Log;

import app.util.AdsHelper;
import app.util.AppConfig;

import com.online.shoppingqatar.HomeActivity;

public class HomeNativeAdListener extends b.g.b.b.a.c_2 {
    public final HomeActivity activity;

    public HomeNativeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void R() {
        // The event name follows the home native flag: "1" gives ADMOB_HOME_NATIVE, and any other
        // value, such as "0", gives ADMOB_EXIT_ALERT_NATIVE.
        final String event = AppConfig.adsNativeHome.equals("1")
                ? "ADMOB_HOME_NATIVE"
                : "ADMOB_EXIT_ALERT_NATIVE";
        AdsHelper.logAdEvent(activity.getApplicationContext(), event, "NATIVE");
    }

    @Override
    public void c(b.g.b.b.a.m error) {
        Log.d(activity.TAG, "Error Laod Native Ad: " + error.b);
    }
}
