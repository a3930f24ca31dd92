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

    public static long currentTimestamp() {
        return currentTime();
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

    public static boolean canShowAds() { return canShowAd(); }

    public static boolean canShowInterstitial() { return canShowAd(); }

    public static boolean isInterstitialDue() { return canShowAd(); }

    /** Restarts the interval after an interstitial attempt. */
    public static void prepare() {
        lastInterstitial = currentTime();
    }

    public static void initialize() { prepare(); }

    public static void prepareAds() { prepare(); }

    public static void reset() { prepare(); }

    public static void updateAdState() { prepare(); }

    public static void updateInterstitialState() { prepare(); }

    public static void onInterstitialTimerFinished() { prepare(); }

    public static void logAdEvent(Context context, String placement, String adType) {
        clicks.add(currentTime());
        Log.d("AdsHelper", adType + " ad clicked: " + placement + " device " + AppConfig.deviceId);
    }

    public static void recordAdEvent(Context context, String placement, String adType) { logAdEvent(context, placement, adType); }

    public static void recordAdClick(Context context, String placement, String adType) { logAdEvent(context, placement, adType); }

    public static void logAdClick(Context context, String placement, String adType) { logAdEvent(context, placement, adType); }
}
