/*
 * Handles a device reply for SplashActivity and follows it with a second POST. The first
 * SHOPPING_APP entry's devi_id is stored in AppConfig.deviceId. A devi_id of 0 sends a
 * register-device request with hardware, build and network details, answered by
 * SplashRegisterCallback. Any other id sends an update-device request that carries only changed
 * push identifiers, answered by DeviceUpdateCallback, and then calls
 * SplashActivity.loadAppDetails. Both requests read the activity's preferences and app object as
 * well as the shared AppConfig.androidId and advertisingId.
 */
package app.listeners;

import android.os.Build;
import android.util.Log;

import com.online.shoppingqatar.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppConfig;
import app.core.util.DeviceUpdateCallback;
import app.util.NetworkUtil;
import app.net.http.request.HttpRequest;
import app.net.http.request.RequestParam;
import app.net.http.response.JsonResponseCallback;
import app.net.http.retry.RetryPolicy;

public class SplashDeviceListener extends JsonResponseCallback {

    public final SplashActivity activity;

    public SplashDeviceListener(SplashActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(JSONObject json) {

    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {

        HttpRequest deviceRequest;

        JSONArray jsonArray = json.getJSONArray("SHOPPING_APP");

        JSONObject jsonObj = jsonArray.getJSONObject(0);

        // Stored before branching; the update branch sends this same value as devi_id.
        AppConfig.deviceId = jsonObj.getInt("devi_id");

        // A devi_id of 0 takes the register path; any other value takes the update path.
        if (jsonObj.getInt("devi_id") == 0) {

            // set one signal user id
            String onesignalid = (activity.app.getOsUid() != null) ? activity.app.getOsUid() : "";

            // get app stored token
            String fcmToken = activity.preferences.getString("fcm_token", null);

            // device id
            String deviceid = Build.DEVICE;

            // device model
            String devicemodel = Build.MODEL;

            // device brand
            String deviceMan = Build.MANUFACTURER;

            String deviceSdk = Build.VERSION.SDK;

            // device version name
            String release = Build.VERSION.RELEASE;

            // The regex keeps the leading major.minor pair; for example, release "7.1.2" becomes
            // 7.1. A release with no dot, such as "10", is parsed whole as 10.0.
            double version = Double.parseDouble(release.replaceAll("(\\d+[.]\\d+)(.*)", "$1"));

            // Chained ranges map the parsed number to a name. For example, 7.1 falls in [7.0, 8.0)
            // and gives "Nougat", 8.1 gives "Oreo", and 9.0 or above gives "Unsupported".
            String codeName = version >= 4.1 && version < 4.4 ? "Jelly Bean"
                    : version < 5.0 ? "Kit Kat"
                    : version < 6.0 ? "Lollipop"
                    : version < 7.0 ? "Marshmallow"
                    : version < 8.0 ? "Nougat" : version < 9.0 ? "Oreo" : "Unsupported";

            // Sent as devi_version_code, for example "Nougat 7.1.2".
            String deviceName = codeName + " " + release;

            // device ip
            String deviceIP = NetworkUtil.getIpAddress(activity);

            // In this request, the push id and fcm_token fall back to empty strings when absent.
            deviceRequest = HttpRequest.create("https://api.example/apps/post/register-device&app_id=APP_ID");

            deviceRequest.setMethod("POST");

            deviceRequest.timeout = 120000;

            deviceRequest.retryPolicy = new RetryPolicy(2);

            deviceRequest.params.add(new RequestParam("devi_android_id", AppConfig.androidId));

            deviceRequest.params.add(new RequestParam("devi_advertising_id", AppConfig.advertisingId));

            deviceRequest.params.add(new RequestParam("devi_onesignal_id", onesignalid));

            deviceRequest.params.add(new RequestParam("devi_fcm_token", fcmToken != null ? fcmToken : ""));

            deviceRequest.params.add(new RequestParam("devi_app_version", "1 (1.0)"));

            deviceRequest.params.add(new RequestParam("devi_device", deviceid));

            deviceRequest.params.add(new RequestParam("devi_model", devicemodel));

            deviceRequest.params.add(new RequestParam("devi_brand", deviceMan));

            deviceRequest.params.add(new RequestParam("devi_sdk", deviceSdk));

            deviceRequest.params.add(new RequestParam("devi_version_code", deviceName));

            deviceRequest.params.add(new RequestParam("devi_android_ip", deviceIP));

            // adding response handler
            deviceRequest.callback = new SplashRegisterCallback(activity);

            // calling post registration
            deviceRequest.execute();

            // Logged right after execute() is called. The server's reply is handled by
            // SplashRegisterCallback.
            Log.d(activity.logTag, "device registered!");
        } else {

            // device id
            String device_android_id = jsonObj.getString("devi_android_id");

            // fcm token
            activity.serverFcmToken = jsonObj.getString("devi_fcm_token");

            // onesignal id
            activity.oneSignalId = jsonObj.getString("devi_onesignal_id");

            // get app stored token
            String currentFcmToken = activity.preferences.getString("fcm_token", null);

            // send the token only when it has changed
            currentFcmToken = (activity.serverFcmToken.equals(currentFcmToken) || currentFcmToken == null) ? "" : currentFcmToken;

            // set one signal user id
            String currentOneSignalId = (!activity.oneSignalId.equals(activity.app.getOsUid())) ? activity.app.getOsUid() : "";

            // user id
            String user_id = activity.app.isLoggedIn() ? activity.app.getSavedUserId() : "0";

            deviceRequest = HttpRequest.create("https://api.example/apps/post/update-device&api_version=1.0");

            deviceRequest.setMethod("POST");

            deviceRequest.timeout = 120000;

            deviceRequest.retryPolicy = new RetryPolicy(2);

            // devi_id comes from AppConfig.deviceId set above and is added through addParam,
            // unlike the other fields.
            deviceRequest.addParam("devi_id", AppConfig.deviceId);

            // Logged-in users send their saved id; anyone else sends "0".
            deviceRequest.params.add(new RequestParam("devi_user_id", user_id));

            deviceRequest.params.add(new RequestParam("devi_advertising_id", AppConfig.advertisingId));

            // currentFcmToken is empty unless a token is stored and differs from the server's. For
            // example, with server "abc", stored "abc" sends "" while stored "xyz" sends "xyz".
            deviceRequest.params.add(new RequestParam("devi_fcm_token", currentFcmToken));

            deviceRequest.params.add(new RequestParam("devi_app_version", "1 (1.0)"));

            // currentOneSignalId holds app.getOsUid() only when it differs from the
            // devi_onesignal_id the server returned and is empty otherwise, so only changes are
            // reported.
            deviceRequest.params.add(new RequestParam("devi_onesignal_user_id", currentOneSignalId));

            deviceRequest.params.add(new RequestParam("devi_location", ""));

            // adding response handler
            deviceRequest.callback = new DeviceUpdateCallback();

            // calling post registration
            deviceRequest.execute();

            // Only this branch starts loadAppDetails here, after the update request has been
            // executed.
            Log.d(activity.logTag, "device updated!");

            // load app details
            SplashActivity.loadAppDetails(activity);
        }
    }

    @Override
    public void onParseError(JSONException e) {


    }

}
