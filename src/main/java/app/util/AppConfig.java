/*
 * Holds process-wide settings as public static fields, shared by all code in the process. Flag and
 * count strings start as "0", ints at 0 and booleans at false. The remaining strings stay null
 * until code assigns them.
 */
package app.util;

public class AppConfig {
    /**
     * AdsHelper.canShowAd treats a limitOnAdClick of 0 as no click limit. It drops clicks older
     * than allowMinute minutes (5 gives 300000 ms) and requires intervalTimeSeconds to have passed
     * since the last interstitial.
     */
    public static int limitOnAdClick, allowMinute, allowNotiOnAddReview, maxSessionTime, devicePermissionCheck, intervalTimeSeconds;
    public static String adsServices, splashScreen, adsLogin, adsBackPress, adsNativeExitAlert, adsNativeHome, adsNativeList, adsOpen,
            screenAdCount, adsClick, adsAllList;
    public static int deviceStatus, deviceId, success, successStatus, loginSuccess;
    public static String androidId, advertisingId;
    public static boolean splashAdsRequested, adsInitialized, skipSplashAds;

    // Ad flags and counts as the screens read them; set from config, off until it arrives.
    public static String bannerAdStatus = "0", bannerStatus = "0", bannerEnabled = "0", adsEnabled = "0", interstitialAdStatus = "0",
            IS_ADMOB_INTERSTITIAL_SHOW = "0", interstitialEnabled = "0", interstitialStatus = "0", loginAdStatus = "0",
            homeNativeAdStatus = "0", exitNativeAdStatus = "0", nativeAdsStatus = "0", showNativeAds = "0";
    public static String interstitialInterval = "0", interstitialFrequency = "0", interstitialAdClickCount = "0", interstitialClickLimit = "0",
            adFrequency = "0", CLICKED_BEFORE_ADMOB_INTERSTITIAL = "0", interstitialResetCount = "0", adClickResetCount = "0",
            CLICKS_BEFORE_COUNTER_RESET = "0";
    public static int adClickCounter, adClickCount, adCounter, interstitialClickCount, counter, interstitialCounter;
}
