/*
 * Runs at launch. It colours the status bar, may start loading an interstitial ad, keeps any
 * review id and notification items from the intent, and stores the device's ANDROID_ID in
 * AppConfig. When the network is up, AdvertisingIdTask fetches the advertising id off the main
 * thread and then requests device info with a SplashDeviceListener. loadAppDetails sends the
 * app-detail request with a SplashConfigHandler. navigateNext picks the next screen from reviewId,
 * notificationExtras and appVersion, so appVersion must be assigned before it runs.
 */
package com.online.shoppingqatar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.db.FavouriteDatabaseHelper;
import app.model.NotificationItem;
import app.util.AppConfig;
import app.util.NetworkUtil;
import app.listeners.SplashConfigHandler;
import app.listeners.SplashDeviceListener;
import b.g.b.b.a.f_2;
import b.g.b.b.a.m;
import b.g.b.b.a.o;
import b.g.b.b.e.e_2;
import b.p.a.c.d_2;

import d.b.c.l;

import java.io.IOException;
import java.util.ArrayList;

public class SplashActivity extends l {

    public final String logTag = SplashActivity.class.getSimpleName();

    public MyApplication app;
    public SharedPreferences preferences;
    public FavouriteDatabaseHelper databaseHelper;


    public String appVersion;
    public String appPhone;
    public String appWebsite;
    public String appEmail;
    public String appDeveloper;
    public String appUpdated;
    public String privacyPolicy;
    public String serverFcmToken;

    public String appName;
    public String description;
    public String countryName;
    public String countryId;
    public String appDescription;
    public String oneSignalId;


    public Long reviewId;
    public String appId;
    public ArrayList<NotificationItem> notificationExtras = new ArrayList<>();
    public b.g.b.b.a.b0.a interstitialAd;

    /**
     * Static, so it takes the activity explicitly. The URL carries app id 1026 and
     * AppConfig.deviceId.
     */
    public static void loadAppDetails(SplashActivity activity){
        d_2 httpRequest = d_2.g("http://backend.example/apps/get/app-detail&app_id=1026&devi_id="+AppConfig.deviceId);
        httpRequest.j("GET");
        httpRequest.k = 120000;
        httpRequest.f = new SplashConfigHandler(activity);
        httpRequest.h();
    }

    public String termsAndConditions;
    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Has to come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // setStatusBarColor exists from API 21, and the colour only shows once the window draws
        // system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        app = MyApplication.getInstance();
        databaseHelper = new FavouriteDatabaseHelper(getApplicationContext());

        // initSplashAds's result is kept in AppConfig.splashAdsRequested.
        appId = "1026";

        /* Loading Splash Ads */
        AppConfig.splashAdsRequested = initSplashAds();

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when absent, which navigateNext treats as no notification. A missing
            // notification_extras likewise leaves notificationExtras null, replacing the empty
            // list.
            reviewId = intent.getLongExtra("extra_revi_id", 0);
            notificationExtras = (ArrayList<NotificationItem>) intent.getSerializableExtra("notification_extras");
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // Kept in a static field so AdvertisingIdTask can put it in the device-info URL.
        AppConfig.androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (NetworkUtil.isNetworkAvailable(this)) {
            // The null argument is ignored. With no network only a toast is shown and no device
            // request is made.
            new AdvertisingIdTask(null).execute();
        } else {
            Toast.makeText(getApplicationContext(), "Network not available!", Toast.LENGTH_SHORT).show();
        }

    }

    @SuppressLint("StaticFieldLeak")
    public class AdvertisingIdTask extends AsyncTask<String, Void, String> {

        public AdvertisingIdTask(SplashDeviceListener applyDeviceDetails) {
        }

        @Override
        public String doInBackground(String... params) {
            String resultString = null;
            try {
                // Runs on a background thread. When idInfo.b is set, no id is taken and null is
                // returned.
                b.g.b.b.a.x.a.a_2 idInfo = b.g.b.b.a.x.a.a(getApplicationContext());

                if (idInfo.b)
                    Log.d(logTag, "sorry not found GUID");
                else {
                    resultString = idInfo.a;
                }
            } catch (IOException | e_2 ex) {
                // An IOException or e_2 is only printed, and null is returned as well.
                ex.printStackTrace();
            }

            return resultString;
        }

        @Override
        public void onPostExecute(String resultString) {
            // Null becomes an empty string, so the URL gets an empty devi_advertising_id rather
            // than the text "null" that concatenation would produce.
            AppConfig.advertisingId = resultString == null ? "" : resultString;
            Log.d(logTag, "Advert UID: " + AppConfig.advertisingId + " Android ID: " + AppConfig.androidId);

            Log.d(logTag, "Advertising_id: " + AppConfig.advertisingId);

            /*Getting Device Details*/
            d_2 httpRequest = d_2.g("http://backend.example/apps/get/device-info&app_id=1026&devi_advertising_id="+
                    AppConfig.advertisingId+"&devi_android_id="+AppConfig.androidId);

            httpRequest.j("GET");
            httpRequest.k = 120000;
            // onPostExecute runs on the main thread; the listener is built on the enclosing
            // activity.
            httpRequest.f = new SplashDeviceListener(SplashActivity.this);
            httpRequest.h();
        }
    }


    /**
     * Returns true only when it starts a load. It returns false when o.o for
     * isSplashInterstitialAds gives 0 or an ad is already held; during onCreate interstitialAd is
     * still null, so only the first check matters there. The ad arrives later through the
     * callbacks, so interstitialAd can still be null after a true result.
     */
    public boolean initSplashAds() {
        if(o.o("isSplashInterstitialAds") == 0){
            return false;
        } else if(interstitialAd != null){
            return false;
        }else {
            Log.e(logTag, "Splash Ads Initialize");
            o.q(this,new b.g.b.b.a.z.c_2() {
                @Override
                public void a(b.g.b.b.a.z.b_2 status) {
                }
            });
            f_2 adRequest = new f_2(new f_2.a());
            b.g.b.b.a.b0.a.a(this, getResources().getString(R.string.admob_interstitial_id),adRequest,
                    new b.g.b.b.a.b0.b_2() {

                        @Override
                        public void a(m loadAdError) {
                            Log.d(logTag, "onAdFailedToLoad: " + loadAdError.toString());
                            interstitialAd = null;
                        }

                        @Override
                        public void b(Object loadedAd) {
                            interstitialAd = (b.g.b.b.a.b0.a) loadedAd;
                            Log.i(logTag, "onAdLoaded");
                        }
                    });
        }
        return true;
    }

    /**
     * The notification path wins: a positive reviewId with non-null notificationExtras opens
     * MainActivity with both passed on, whatever appVersion is. Otherwise a null appVersion or
     * exactly "1.0" goes to HomeActivity, and any other value is compared numerically.
     */
    public void navigateNext(){
        /*Check Notification Data..*/
        if ((reviewId > 0) && notificationExtras != null) {
            Log.d("", " Revi ID: " + reviewId + " Extras: " + notificationExtras);
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("extra_revi_id", reviewId);
            intent.putExtra("notification_extras", notificationExtras);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }else {

            /*Check App Version*/
            if (!"1.0".equals(appVersion) && appVersion != null) {
                // For example "1.2" parses to 1.2 and opens UpdateYourApp, while "0.9" or "1.00"
                // is not greater and goes to HomeActivity. A non-numeric value throws
                // NumberFormatException, which is not caught here.
                if (Float.parseFloat(appVersion) > Float.parseFloat("1.0")) {
                    Intent intent = new Intent(getApplicationContext(), UpdateYourApp.class);
                    intent.putExtra("version_name", appVersion);
                    // Unlike the HomeActivity paths, no CLEAR_TOP flag is added here.
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
