/*
 * Tests of app start-up. SplashActivity loads the app config, registers the device and then starts
 * the next screen, and launch waits for that start and returns the new activity. Other tests call
 * SplashConfigHandler directly with hand-made results, which reaches the blocked-device, failure
 * and parse-error branches without a real exchange. Session expiry is driven through
 * MyApplication's last-session time, and the update check is driven through the splash's
 * appVersion field.
 */
package com.online.shoppingqatar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import app.listeners.SplashConfigHandler;
import app.model.NotificationItem;
import app.util.AppConfig;
import app.util.NetworkUtil;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    @Test
    public void splashRegistersTheDeviceThenOpensHome() throws Exception {
        Activity home = launch(null);
        assertTrue(AppConfig.deviceId > 0);
        assertTrue(home instanceof HomeActivity);
        assertTrue(text(home).contains("Latest stores"));
    }

    /**
     * Waits until the splash starts an activity and returns it; other test classes reuse this to
     * start the app.
     */
    static Activity launch(Intent intent) throws Exception {
        Activity splash = open(SplashActivity.class, intent);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    @Test
    public void knownDeviceKeepsItsIdAndOnlyAnOldSessionIsClosed() throws Exception {
        MyApplication app = MyApplication.getInstance();
        // A fresh ANDROID_ID for each run makes the device register as new, and the second launch
        // must then reuse the id it got.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "t1-" + System.nanoTime());
        signIn();
        // A session time of now is within the limit, so the first launch keeps the user signed in.
        app.setLastSessionTime(System.currentTimeMillis());
        launch(null);
        int deviceId = AppConfig.deviceId;
        assertTrue(app.isLoggedIn());
        // maxSessionTime counts minutes. One minute past the limit, times 60000, gives
        // milliseconds, so this launch signs the user out while keeping the same device id.
        app.setLastSessionTime(System.currentTimeMillis() - (AppConfig.maxSessionTime + 1L) * 60000);
        assertTrue(launch(null) instanceof HomeActivity);
        assertEquals(deviceId, AppConfig.deviceId);
        assertFalse(app.isLoggedIn());
        assertEquals("", app.getSavedUserId());
    }

    @Test
    public void offlineSplashStaysAndABlockedDeviceIsStopped() throws Exception {
        // With no active network, the splash shows a toast and starts nothing.
        shadowOf(MyApplication.getInstance().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = open(SplashActivity.class, null);
        assertEquals("Network not available!", toast());
        // Fetches the real config and edits its device fields so that, with the permission check
        // on, the handler takes its blocked-device branch.
        JSONObject config = new JSONObject(NetworkUtil.getJsonFromUrl("http://backend.example/apps/get/app-detail&app_id=1026"));
        config.getJSONArray("SHOPPING_APP").getJSONObject(0).put("devi_id", 1).put("devi_location", "").put("devi_status", 0)
                .put("app_device_permission_check", 1);
        new SplashConfigHandler(splash).onSuccess(config);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Your device has been permanently blocked"));
        // A blocked device never gets past the splash.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aFailedOrBrokenConfigClosesTheSplashWithAMessage() throws Exception {
        SplashActivity failed = open(SplashActivity.class, null);
        new SplashConfigHandler(failed).onFailure(new JSONObject());
        assertTrue(failed.isFinishing());
        assertEquals(failed.getString(R.string.nodata), toast());
        SplashActivity broken = open(SplashActivity.class, null);
        new SplashConfigHandler(broken).onParseError(new JSONException("No value for app_name"));
        assertTrue(broken.isFinishing());
    }

    @Test
    public void newerServerVersionOpensTheUpdateScreenThenTheStore() throws Exception {
        SplashActivity splash = open(SplashActivity.class, null);
        await(() -> splash.appVersion != null);
        // Replaces the version that the splash has already read with a newer one, which sends the
        // splash to UpdateYourApp instead of home.
        splash.appVersion = "1.1";
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity update = next(splash);
        assertTrue(update instanceof UpdateYourApp);
        assertTrue(text(update).contains("1.1"));
        assertTrue(splash.isFinishing());
        click(update, "Update");
        // The Update button opens this package's store page through a market: link.
        assertEquals("market://details?id=com.online.shoppingqatar", shadowOf(update).getNextStartedActivity().getDataString());
    }

    @Test
    public void notificationOpensItsReview() throws Exception {
        // A review id in the extras makes the splash open MainActivity on that review instead of
        // home.
        Activity main = launch(new Intent().putExtra("extra_revi_id", 1L).putExtra("notification_extras", new ArrayList<NotificationItem>()));
        assertTrue(main instanceof MainActivity);
        await(() -> text(main).contains("Good prices and quick delivery."));
    }
}
