/*
 * Callback for the splash device registration request. On success it reads the first SHOPPING_APP
 * object, stores its devi_id as AppConfig.deviceId and then calls SplashActivity.loadAppDetails,
 * so the config request runs only after registration has succeeded. A failure or parse error does
 * nothing here, and the config is not loaded from this callback.
 */
package app.listeners;

import android.util.Log;

import app.net.http.response.JsonResponseCallback;
import app.util.AppConfig;

import com.online.shoppingqatar.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashRegisterCallback extends JsonResponseCallback {
    public final SplashActivity activity;

    public SplashRegisterCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(JSONObject response) {
        // Jangan lakukan apa pun
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        JSONArray jsonMainArr = response.getJSONArray("SHOPPING_APP");
        JSONObject json = jsonMainArr.getJSONObject(0);
        Log.d(activity.logTag, "registered successfully");
        // getInt throws if devi_id is missing or non-numeric, and loadAppDetails below is then
        // skipped.
        AppConfig.deviceId = json.getInt("devi_id");
        SplashActivity.loadAppDetails(activity);
    }

    @Override
    public void onParseError(JSONException e) {
        // Jangan lakukan apa pun
    }
}
