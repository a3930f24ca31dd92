/*
 * Application subclass that keeps a static reference to itself, wraps one SharedPreferences file
 * named jobsapp for login state and user profile, and runs process-wide setup. attachBaseContext
 * runs the MultiDex install step it logs, unless the runtime already supports it. onCreate
 * configures the v3 client and stores the key it reports as os_uid, registers itself for activity
 * callbacks, starts the ad SDKs and swaps the SERIF typeface for a bundled font. The nested
 * AppOpenAdManager loads and shows a single full-screen ad: onActivityStarted gives it the latest
 * started activity, and onMoveToForeGround, reached through MyApplication_LifecycleAdapter on
 * ON_START, asks it to show one.
 */
package com.online.shoppingqatar;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.util.AdsHelper;
import app.util.AppConfig;
import app.listeners.AppOpenAdShownCallback;

import b.a.v3;
import b.b.a.j_2;
import b.g.b.b.a.a0.a.f2;
import b.g.b.b.a.a0.a.n0;
import b.g.b.b.a.a0.a.p3;
import b.g.b.b.a.a0.a.s;
import b.g.b.b.a.a0.a.t;
import b.g.b.b.a.f_2;
import b.g.b.b.a.l;
import b.g.b.b.a.m;
import b.g.b.b.a.o;
import b.g.b.b.h.a.b30;
import b.g.b.b.h.a.bc0;
import b.g.b.b.h.a.bn;
import b.g.b.b.h.a.bu;
import b.g.b.b.h.a.nc0;
import b.g.b.b.h.a.qs;

import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;

import d.p.e_2;
import d.p.h_2;
import d.p.q;
import d.p.r;
import d.r.a;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, h_2 {

    /**
     * Shared by every accessor; each one reassigns it from getSharedPreferences before use, so it
     * is null until the first such call.
     */
    public SharedPreferences prefs;
    public String prefsName = "jobsapp";
    public final String logTag = MyApplication.class.getSimpleName();
    /**
     * Set by the constructor, so it is non-null once the system has created the Application, which
     * happens before any activity runs.
     */
    public static MyApplication instance;
    public AppOpenAdManager appOpenAdManager;
    /**
     * Last activity started while no ad was showing; null until the first activity starts.
     */
    public Activity currentActivity;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public MyApplication() {
        instance = this;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex installation
        Log.i("MultiDex", "Installing application");
        if (a.b_4) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // Without ApplicationInfo the install is skipped, and the method returns before
                // the install done log.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                a.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes", "",
                        true);
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any other failure is rethrown as an unchecked exception, which stops the
                // application from starting.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public File[] getExternalMediaDirs() {
        return super.getExternalMediaDirs();
    }

    /**
     * Each getter reloads the preferences file and returns the stored value or its default: an
     * empty string, false or 0L.
     */
    public String getCountryName() {
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        return prefs.getString("coun_name", "");
    }

    public boolean isLoggedIn() {

        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

        return prefs.getBoolean("IsLoggedIn", false);
    }

    /**
     * Logout resets this to 0 through setLastTime.
     */
    public long getLastTime() {
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        return prefs.getLong("lastTime", 0L);
    }

    public String getOneSignalApiKey() {
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        return prefs.getString("onesignalApiKey", "");
    }

    public String getOneSignalAppId() {
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        return prefs.getString("onesignalAppId", "");
    }

    /**
     * Empty until onCreate has stored a non-null key under os_uid.
     */
    public String getOsUid() {
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        return prefs.getString("os_uid", "");
    }

    public String getSavedUserId() {

        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

        return prefs.getString("user_id", "");
    }

    /**
     * These lifecycle callbacks only log, except onActivityStarted, which also tracks the current
     * activity.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d(logTag, "onActivityCreated: ");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(logTag, "onActivityDestroyed: ");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(logTag, "onActivityPaused: ");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(logTag, "onActivityResumed: ");

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.d(logTag, "onActivitySaveInstanceState: ");

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // appOpenAdManager is created at the end of onCreate, and activities start only after
        // Application.onCreate returns, so it is set by the time this runs.
        Log.d(logTag, "onActivityStarted: ");

        // Updating the currentActivity only when an ad is not showing.
        if (!appOpenAdManager.isShowing) {
            currentActivity = activity;
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(logTag, "onActivityStopped: ");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Verbose Logging to help track down problems
        v3.X(v3.s.VERBOSE, v3.s.NONE);

        // OneSignal Initialization
        v3.E(this);

        // OneSignal app id
        v3.V("YOUR_ONESIGNAL_APP_ID");

        v3.a0(false);
        // A null key leaves any os_uid stored on an earlier run untouched.
        String key = v3.p().a();

        if(key != null) {
            Log.e("", "Onesignal User Id: " + key);

            prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("os_uid", key);
            editor.apply();
        }

        // Track the current activity for the app open ad.
        registerActivityLifecycleCallbacks(this);
        // The result of initAds is stored in AppConfig.adsInitialized for other code to read.
        AppConfig.adsInitialized = initAds();
        r.a().c().a(this);

        // Created after the callbacks are registered; onActivityStarted and onMoveToForeGround
        // both dereference it.
        appOpenAdManager = new AppOpenAdManager();


        Context context = this.getApplicationContext();
        try {
            // Replaces the static Typeface.SERIF through reflection, so views using the serif
            // family draw the bundled custom.ttf. A missing asset or an inaccessible field lands
            // in the catch, and SERIF keeps the system font.
            Typeface serif = Typeface.createFromAsset(context.getAssets(), "fonts/" + "custom.ttf");
            Field field = Typeface.class.getDeclaredField("SERIF");
            field.setAccessible(true);
            field.set(null, serif);
        } catch (Exception exp) {
            Log.d("font matters : ", "Can not set custom font fonts/custom.ttf instead of SERIF");
        }
    }

    @q(e_2.a.ON_START)
    public void onMoveToForeGround() {
        // Passes the activity last recorded by onActivityStarted; AppOpenAdShownCallback wraps
        // this manager and serves as the dismiss notice.
        appOpenAdManager.showAdOnForeground(currentActivity);
    }

    // A class for managing the App Open Ad.
    public class AppOpenAdManager {
        // The ad unit that will be used to request the ad.
        public final String adUnitId;

        // The loaded app open ad, null until one is loaded.
        public b.g.b.b.a.v.a appOpenAd = null;

        // A flag for tracking if the ad is being loaded.
        public boolean isLoading = false;
        // A flag for tracking if the ad is currently showing.
        public boolean isShowing = false;

        // Keep track of the time an app open ad is loaded.
        public long loadTime = 0;

        private AppOpenAdManager() {
            // The ad unit id comes from a string resource and stays fixed for the manager's life.
            adUnitId = MyApplication.getInstance().getString(R.string.admob_app_open_id);
        }

        /**
         * Check if ad exists and can be shown.
         */
        public final boolean isAdAvailable() {
            // Loaded ads are treated as expired after four hours.
            return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
        }

        /**
         * Load an ad.
         *
         * @param context the context of the activity that loads the ad
         */
        public final void loadAd(Context context) {

            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable()) {
                return;
            }

            SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences("EsattoApp", MODE_PRIVATE);

            // The switch lives in a separate preferences file, EsattoApp. A missing key defaults
            // to 1, so ads are requested unless the stored value is 0.
            int isAppOpenAds = prefs.getInt("isAppOpenAds", 1);

            if (isAppOpenAds == 0) {

                Log.d("APP_OPEN_AD_TAG", "skip to loaded app open ads: ");

                return;
            }

            // This is set before the request, so a second call before either callback returns
            // early. Both callbacks reset it, and so does a request that cannot be made.
            isLoading = true;

            // The request is built from a builder with no options set.
            f_2 request = new f_2(new f_2.a());

            b.g.b.b.a.v.a.a_2 loadCallback = new b.g.b.b.a.v.a.a_2() {
                @Override
                public void a(m loadAdError) {

                    // A failure leaves appOpenAd as it was (null or expired, since loading only
                    // gets this far in that state), so the next loadAd call tries again.
                    isLoading = false;

                    Log.d("APP_OPEN_AD_TAG", "onAdFailedToLoad: " + loadAdError.b);

                }

                @Override
                public void b(Object loadedAd) {

                    // Stamping loadTime restarts the window: an ad loaded at time T counts as
                    // available until just before T + 14400000 ms, because the comparison is
                    // strict.
                    appOpenAd = (b.g.b.b.a.v.a) loadedAd;

                    isLoading = false;

                    loadTime = (new Date()).getTime();
                    Log.d("APP_OPEN_AD_TAG", "onAdLoaded: ");

                }

            };

            // Load the app open ad: argument checks, then either a background load or a direct request.
            o.k(context, "Context cannot be null.");
            o.k(adUnitId, "adUnitId cannot be null.");
            o.k(request, "AdRequest cannot be null.");
            o.f("#008 Must be called on the main UI thread.");
            qs.c(context);
            if ((Boolean) bu.d.e()) {
                if ((Boolean) t.d.c.a(qs.G7)) {
                    bc0.b.execute(new b.g.b.b.a.v.b_2(context, adUnitId, request, 1, loadCallback));
                    return;
                }
            }
            f2 requestParcel = request.a;
            b30 adapterCreator = new b30();
            p3 requestConverter = p3.a;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                zzq adSize = zzq.s();
                b.g.b.b.a.a0.a.q clientApi = s.f.b;
                n0 adManager = (n0) new b.g.b.b.a.a0.a.h_2(clientApi, context, adSize, adUnitId, adapterCreator).d(context, false);
                zzw orientation = new zzw(1);
                // When no ad manager can be built, nothing is submitted, so the loading flag is
                // cleared here.
                if (adManager != null) {
                    adManager.s1(orientation);
                    adManager.h3(new bn(loadCallback, adUnitId));
                    adManager.n3(requestConverter.a(context, requestParcel));
                } else {
                    isLoading = false;
                }
            } catch (RemoteException e) {
                nc0.i("#007 Could not call remote method.", e);
                isLoading = false;
            }

        }

        /**
         * Shows the ad if one isn't already showing.
         */
        public void showAdOnForeground(Activity activity) {
            // Uses an AppOpenAdShownCallback built around this manager as the dismiss notice.
            showAdIfAvailable(activity, new AppOpenAdShownCallback(this));
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        public void showAdWithCallback(Activity activity, AdDismissCallback callback) {
            // Lets a caller run its own step once no ad is ready, or once a shown ad is dismissed
            // or fails to show.
            showAdIfAvailable(activity, callback);
        }

        /**
         * Shows the ad if one isn't already showing.
         *
         * @param activity the activity that shows the app open ad
         */
        public final void showAdIfAvailable(final Activity activity, AdDismissCallback callback) {

            // If the app open ad is already showing, do not show the ad again.
            if (isShowing) {
                // Returns without calling the callback, so a caller waiting for onDismissed is not
                // notified in this case.
                Log.d("APP_OPEN_AD_TAG", "showAdIfAvailable: the app open ad is already showing...");
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {

                Log.d("APP_OPEN_AD_TAG", "showAdIfAvailable: the app open ad is not yet ready....");

                // The callback runs before loadAd, so the caller continues at once while a fresh
                // ad is requested for a later call.
                callback.onDismissed();

                loadAd(activity);

                return;
            }

            // Dismissal and show failure both clear the ad and the showing flag, notify the
            // callback, then request the next ad; clicks are also reported through AdsHelper.
            appOpenAd.a(new l() {
                @Override
                public void a() {
                    Log.d("APP_OPEN_AD_TAG", "onAdClicked: ");
                    AdsHelper.logAdEvent(activity, "APP", "APP_OPEN_ADS");
                }

                @Override
                public void b() {

                    Log.d("APP_OPEN_AD_TAG", "onAdDismissedFullScreenContent: ");
                    // Set the reference in null so isAdAvailable() returns false.
                    appOpenAd = null;

                    isShowing = false;

                    callback.onDismissed();

                    loadAd(activity);

                }


                @Override
                public void c(b.g.b.b.a.a adError) {
                    Log.d("APP_OPEN_AD_TAG", "onAdFailedToShowFullScreenContent: " + adError.b);

                    appOpenAd = null;
                    isShowing = false;

                    callback.onDismissed();

                    loadAd(activity);

                }

                @Override
                public void d() {
                    Log.d("APP_OPEN_AD_TAG", "onAdImpression: ");
                }

                @Override
                public void e() {

                    Log.d("APP_OPEN_AD_TAG", "onAdShowedFullScreenContent: ");
                }
            });

            // Set before presenting, so an onActivityStarted that runs while the ad is on screen
            // keeps the previous currentActivity, and a second show request returns early.
            isShowing = true;
            appOpenAd.b(activity);
        }
    }

    /**
     * Called when no ad is ready, or when a shown ad is dismissed or fails to show; never when an
     * ad is already showing.
     */
    public interface AdDismissCallback {
        void onDismissed();
    }


    /**
     * Sets up AdColony options, Audience Network and the o.q initialisation only when
     * o.o("isAdsInitialize") returns nonzero, and returns whether it did so.
     */
    public boolean initAds() {

        if (o.o("isAdsInitialize") != 0) {

            Log.d("", "ADS INITIALIZED");

            // Consent flags for AdColony mediation
            j_2 appOptions = AdColonyMediationAdapter.getAppOptions();
            appOptions.g("GDPR", true);
            appOptions.f("GDPR", "1");
            appOptions.e(true);

            AudienceNetworkAds.initialize(this);
            o.q(this, new b.g.b.b.a.z.c_2() {
                @Override
                public void a(b.g.b.b.a.z.b_2 initializationStatus) {
                    // Initialization result is not used.
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory value is visible to the getters at
     * once.
     */
    public void setLoggedIn(boolean loggedIn) {
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("IsLoggedIn", loggedIn);
        editor.apply();
    }

    public void setLastSessionTime(long time) {
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong("lastSessionTime", time);
        editor.apply();
    }

    /**
     * Logout passes 0 here, which is also the default getLastTime returns when nothing is stored.
     */
    public void setLastTime(long time) {

        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong("lastTime", time);
        editor.apply();

    }

    /**
     * Logout calls this with four empty strings, which also makes MainActivity skip loading the
     * header image.
     */
    public void saveUser(String userId, String userName, String email, String imageUrl) {

        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("user_id", userId);
        editor.putString("user_name", userName);
        editor.putString("email", email);
        editor.putString("user_image", imageUrl);

        editor.apply();

    }

    public String getUserImage() {

        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

        return prefs.getString("user_image", "");
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "mARY ann" becomes "Mary ann".
     * An empty string gives an empty string, and null throws a NullPointerException at length().
     */
    public String capitalize(String capString) {
        if (capString.length() > 0) {
            return capString.substring(0, 1).toUpperCase() + capString.substring(1).toLowerCase();
        } else {
            return "";
        }
    }

    public String getUserName() {

        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

        return prefs.getString("user_name", "");
    }
}
