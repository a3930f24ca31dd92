/*
 * Turns the splash screen's config response into app state, then chooses how the splash ends.
 * Fields from the first SHOPPING_APP object are copied onto the SplashActivity, into AppConfig
 * statics and into shared preferences. The app details are then written to the local application
 * table when they are new or updated, and an expired session is reset. Finally the handler either
 * shows a blocking dialog or starts one of three splash paths, each of which ends in navigateNext
 * or an ad. This ordering matters because maxSessionTime, devicePermissionCheck, splashScreen and
 * adsOpen are set near the top and read further down in the same call. A failure or parse error
 * shows a no-data toast and finishes the activity.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import app.net.http.response.JsonResponseCallback;
import app.util.AdsHelper;
import app.util.AppConfig;
import app.utils.ForceCloseListener;

import com.online.shoppingqatar.MyApplication;
import com.online.shoppingqatar.R;
import com.online.shoppingqatar.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashConfigHandler extends JsonResponseCallback {
    public final SplashActivity activity;

    public SplashConfigHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(JSONObject response) {
        // Without the config the splash cannot go on: say so and close it.
        Toast.makeText(activity, activity.getString(R.string.nodata), Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        // Only the first element of the array is read; an empty array makes getJSONObject(0)
        // throw.
        JSONArray jsonMainArr = response.getJSONArray("SHOPPING_APP");
        JSONObject json = jsonMainArr.getJSONObject(0);

        activity.countryId = json.getString("coun_id");
        activity.countryName = json.getString("coun_name");
        activity.appName = json.getString("app_name");
        activity.appVersion = json.getString("app_version");
        activity.description = json.getString("app_description");
        activity.appEmail = json.getString("app_email");
        activity.appPhone = json.getString("app_phone");
        activity.appWebsite = json.getString("app_website");
        activity.appDeveloper = json.getString("app_developer");
        activity.privacyPolicy = json.getString("app_privacy_policy");
        activity.termsAndConditions = json.getString("app_term_and_condition");

        // getInt throws on a missing or non-numeric value. That aborts everything after it, and
        // onParseError closes the splash.
        AppConfig.limitOnAdClick = json.getInt("app_limit_on_adclick");
        AppConfig.allowMinute = json.getInt("app_allow_minute");
        AppConfig.allowNotiOnAddReview = json.getInt("app_allow_noti_on_add_review");

        AppConfig.maxSessionTime = json.getInt("app_max_session_time");
        AppConfig.devicePermissionCheck = json.getInt("app_device_permission_check");

        AppConfig.intervalTimeSeconds = json.getInt("app_interval_time_seconds");

        // coun_id is read as a string above and as an int here; org.json's getInt converts a
        // numeric string, so "12" gives 12.
        b.g.b.b.a.o.s("isCountryId", json.getInt("coun_id"));
        b.g.b.b.a.o.t("isCountryName", json.getString("coun_name"));

        MyApplication app = activity.app;
        final String oneSignalAppId = json.getString("app_onesignal_app_id");
        // Each block fetches the preferences again by prefsName and reassigns
        // app.prefs. apply() writes asynchronously.
        SharedPreferences.Editor editor = (app.prefs = app.getSharedPreferences(app.prefsName, Context.MODE_PRIVATE)).edit();
        editor.putString("onesignalAppId", oneSignalAppId);
        editor.apply();

        final String oneSignalApiKey = json.getString("app_onesignal_api_key");
        editor = (app.prefs = app.getSharedPreferences(app.prefsName, Context.MODE_PRIVATE)).edit();
        editor.putString("onesignalApiKey", oneSignalApiKey);
        editor.apply();

        editor = (app.prefs = app.getSharedPreferences(app.prefsName, Context.MODE_PRIVATE)).edit();
        editor.putString("coun_id", activity.countryId);
        editor.putString("coun_name", activity.countryName);
        // coun_code is written as an empty string whatever the response holds.
        editor.putString("coun_code", "");
        editor.apply();

        // These values stay strings and are later compared with "1" or "0", so the flags must
        // arrive in exactly that form.
        AppConfig.adsServices = json.getString("app_ads_services");
        AppConfig.splashScreen = json.getString("app_splash_screen");
        // Each chained assignment gives every listed AppConfig field the same string, so code that
        // reads any one of these names sees the same value.
        AppConfig.adsLogin = AppConfig.loginAdStatus = json.getString("app_ads_login");
        AppConfig.adsBackPress = AppConfig.interstitialStatus = json.getString("app_ads_backpress");

        AppConfig.adsNativeExitAlert = AppConfig.exitNativeAdStatus = json.getString("app_ads_native_exit_alert");
        AppConfig.adsNativeHome = AppConfig.homeNativeAdStatus = json.getString("app_ads_native_home");
        AppConfig.adsNativeList = AppConfig.nativeAdsStatus = AppConfig.showNativeAds = json.getString("app_ads_native_list");
        AppConfig.adsOpen = json.getString("app_ads_open");

        AppConfig.interstitialAdStatus = AppConfig.IS_ADMOB_INTERSTITIAL_SHOW = AppConfig.interstitialEnabled = json.getString("app_ads_interstitial");
        AppConfig.bannerAdStatus = AppConfig.bannerStatus = AppConfig.bannerEnabled = AppConfig.adsEnabled = json.getString("app_ads_banner");
        // For example, an app_screen_ad_count of "3" puts "3" into all seven fields named here.
        AppConfig.screenAdCount = AppConfig.interstitialInterval = AppConfig.interstitialFrequency = AppConfig.interstitialAdClickCount
                = AppConfig.interstitialClickLimit = AppConfig.adFrequency = AppConfig.CLICKED_BEFORE_ADMOB_INTERSTITIAL = json.getString("app_screen_ad_count");

        AppConfig.adsClick = AppConfig.interstitialResetCount = AppConfig.adClickResetCount = AppConfig.CLICKS_BEFORE_COUNTER_RESET = json.getString("app_ads_click");
        AppConfig.adsAllList = json.getString("app_ads_all_list");

        // Both keys were read as strings above; getInt needs them to hold numeric text.
        b.g.b.b.a.o.s("isSplashInterstitialAds", json.getInt("app_splash_screen"));
        b.g.b.b.a.o.s("isAppOpenAds", json.getInt("app_ads_open"));

        // deviceStatus changes only when the response carries devi_id; otherwise it keeps its
        // earlier value, which the blocking check further down still reads.
        if (json.has("devi_id")) {
            json.getString("devi_location");
            AppConfig.deviceStatus = json.getInt("devi_status");
        }

        // When the server sends app_ads_initialize, that value is passed on and initAds is not
        // called here. Without the key, 1 is passed, and initAds runs unless
        // AppConfig.adsInitialized is already true.
        if (json.has("app_ads_initialize")) {
            b.g.b.b.a.o.s("isAdsInitialize", json.getInt("app_ads_initialize"));
        } else {
            b.g.b.b.a.o.s("isAdsInitialize", 1);
            if (!AppConfig.adsInitialized) {
                activity.app.initAds();
            }
        }

        if (json.has("app_ads_interstitial_unit_id")) {
            b.g.b.b.a.o.t("appAdsInterstitialUnitId", json.getString("app_ads_interstitial_unit_id"));
        }

        // Whatever app_splash_screen gave earlier, 1 is passed here when splash ads are set up and
        // 0 otherwise. Only "1" later picks the interstitial path, so a value of "2" runs
        // initSplashAds here but still ends on the app-open or timer path.
        if (!AppConfig.skipSplashAds && !AppConfig.splashScreen.equals("0")) {
            b.g.b.b.a.o.r("isSplashInterstitialAds");
            b.g.b.b.a.o.s("isSplashInterstitialAds", 1);
            activity.initSplashAds();
        } else {
            b.g.b.b.a.o.r("isSplashInterstitialAds");
            b.g.b.b.a.o.s("isSplashInterstitialAds", 0);
        }

        activity.appUpdated = json.getString("app_updated");

        long newTime = AdsHelper.currentTime();
        // A stored time of 0 means there is no saved session time. In that case both arguments are
        // the current time, so the difference is about zero and a reset follows only when
        // maxSessionTime is 0 or less.
        long prefsTime = (app.prefs = app.getSharedPreferences(app.prefsName, Context.MODE_PRIVATE))
                .getLong("lastSessionTime", 0L);

        if (AdsHelper.timeDifference(newTime, prefsTime == 0 ? AdsHelper.currentTime() : prefsTime) >= AppConfig.maxSessionTime) {
            Log.d(activity.logTag, "Session Reset");
            activity.app.setLoggedIn(false);
            activity.app.saveUser("", "", "", "");
            activity.app.setLastSessionTime(0);
        }

        Log.d("", "app updated: " + activity.databaseHelper.getAppUpdated(activity.appId));
        final ContentValues values = new ContentValues();

        // Both app_updated values go through Integer.parseInt. With a server value of "5" and a
        // stored "3", the old row is deleted and a new one inserted. With "3" against "3", neither
        // branch writes anything. An app that is not stored yet is inserted only when appId parses
        // above 0, so "7" inserts a row and "0" does not.
        if (activity.databaseHelper.hasApp(activity.appId) && Integer.parseInt(activity.appUpdated) >
                Integer.parseInt(activity.databaseHelper.getAppUpdated(activity.appId))) {
            final SQLiteDatabase writableDatabase = activity.databaseHelper.getWritableDatabase();
            // The existing row for this app_id is removed first, so the insert below replaces its
            // values.
            writableDatabase.execSQL("DELETE FROM  application  WHERE app_id = ?", new Object[]{activity.appId});
            writableDatabase.close();
            values.put("app_id", activity.appId);
            values.put("coun_id", activity.countryId);
            values.put("coun_name", activity.countryName);
            values.put("app_name", activity.appName);
            values.put("app_version", activity.appVersion);
            values.put("app_description", activity.description);
            values.put("app_email", activity.appEmail);
            values.put("app_phone", activity.appPhone);
            values.put("app_website", activity.appWebsite);
            values.put("app_developer", activity.appDeveloper);
            values.put("app_privacy_policy", activity.privacyPolicy);
            values.put("app_term_and_condition", activity.termsAndConditions);
            values.put("app_updated", activity.appUpdated);
            // The first handle is closed after the delete, so a writable database is fetched again
            // for the insert.
            final SQLiteDatabase db = activity.databaseHelper.getWritableDatabase();
            db.insert("application", null, values);
        } else if (!activity.databaseHelper.hasApp(activity.appId) && Integer.parseInt(activity.appId) > 0) {
            values.put("app_id", activity.appId);
            values.put("coun_id", activity.countryId);
            values.put("coun_name", activity.countryName);
            values.put("app_name", activity.appName);
            values.put("app_version", activity.appVersion);
            values.put("app_description", activity.description);
            values.put("app_email", activity.appEmail);
            values.put("app_phone", activity.appPhone);
            values.put("app_website", activity.appWebsite);
            values.put("app_developer", activity.appDeveloper);
            values.put("app_privacy_policy", activity.privacyPolicy);
            values.put("app_term_and_condition", activity.termsAndConditions);
            values.put("app_updated", activity.appUpdated);
            final SQLiteDatabase db = activity.databaseHelper.getWritableDatabase();
            db.insert("application", null, values);
        } else {
            Log.d("", "old is gold!");
        }
        // When devicePermissionCheck is above 0, a deviceStatus of 0 ends the splash here. A
        // dialog with the app name, launcher icon, a blocking message and a Force Close label tied
        // to ForceCloseListener is shown, and none of the navigation paths start.
        if (AppConfig.deviceStatus == 0 && AppConfig.devicePermissionCheck > 0) {
            Log.e(activity.logTag, "DEVICE NOT VERIFIED");
            final Context context = activity;
            final d.b.c.i_2.a builder = new d.b.c.i_2.a(context);
            final AlertController.b_2 alertControllerParams = builder.a;
            alertControllerParams.e = context.getString(R.string.app_name);
            alertControllerParams.c = R.mipmap.ic_launcher;
            alertControllerParams.g = "Your device has been permanently blocked due to baseless activity, you have " +
                    "no permission to use this app.";
            alertControllerParams.h = "Force Close";
            alertControllerParams.i = new ForceCloseListener(context);
            builder.d();
        } else {
            Log.d(activity.logTag, "isSplashInterstitialAds: " + b.g.b.b.a.o.o("isSplashInterstitialAds"));
            Log.d(activity.logTag, "Splash Ads Show: " + AppConfig.splashScreen + " Version: " +
                    activity.appVersion + " Ad Services: " + AppConfig.adsServices);

            // Exactly one path starts. splashScreen "1" runs the interstitial delay; otherwise
            // adsOpen "1" runs the app-open ad; otherwise a timer thread runs. Each path waits
            // 6000 ms before it moves on.
            if (AppConfig.splashScreen.equals("1")) {
                activity.runOnUiThread(new SplashDelayRunnable(activity));
            } else if (AppConfig.adsOpen.equals("1")) {
                activity.runOnUiThread(new SplashAppOpenRunnable(activity));
            } else {
                new SplashTimerThread(activity).start();
            }
        }
    }

    @Override
    public void onParseError(JSONException e) {
        // onFailure never reads its argument, so passing null still gives the toast and finish().
        onFailure(null);
    }
}
