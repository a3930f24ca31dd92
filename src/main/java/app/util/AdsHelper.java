package app.util;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class AdsHelper {
    static long lastInterstitial;
    static final ArrayList<Long> clicks = new ArrayList<>();

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** Whole minutes from then to now. */
    public static long timeDifference(long now, long then) {
        return (now - then) / 60000;
    }

    /** True once the interval has passed and the clicks in the window are under the limit. */
    public static boolean canShowAd() {
        long now = currentTime();
        clicks.removeIf(t -> now - t > AppConfig.allowMinute * 60000L);
        return now - lastInterstitial >= AppConfig.intervalTimeSeconds * 1000L
                && (AppConfig.limitOnAdClick == 0 || clicks.size() < AppConfig.limitOnAdClick);
    }

    /** Restarts the interval after an interstitial attempt. */
    public static void updateInterstitialState() {
        lastInterstitial = currentTime();
    }

    public static void logAdEvent(Context context, String placement, String adType) {
        clicks.add(currentTime());
        Log.d("AdsHelper", adType + " ad clicked: " + placement + " device " + AppConfig.deviceId);
    }
}
