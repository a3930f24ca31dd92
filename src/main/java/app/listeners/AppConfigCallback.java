/*
 * Copies four integers from the first SHOPPING_APP entry into AppConfig. AdsHelper.canShowAd reads
 * three of them: the click limit, the window in minutes and the interval in seconds. Failure
 * replies change nothing, and parse errors are only printed.
 */
package app.listeners;

import org.json.JSONException;
import org.json.JSONObject;

import com.online.shoppingqatar.MainActivity;

import app.net.http.response.JsonResponseCallback;
import app.util.AppConfig;

/** Refreshes the ad limits and session time from app-detail, without leaving the screen. */
public class AppConfigCallback extends JsonResponseCallback {
    public AppConfigCallback(MainActivity activity) {
    }

    @Override
    public void onFailure(JSONObject response) {
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        JSONObject json = response.getJSONArray("SHOPPING_APP").getJSONObject(0);
        // Assigned in order, so if a later key is absent getInt throws and the fields set before
        // it keep their new values.
        AppConfig.limitOnAdClick = json.getInt("app_limit_on_adclick");
        AppConfig.allowMinute = json.getInt("app_allow_minute");
        AppConfig.maxSessionTime = json.getInt("app_max_session_time");
        AppConfig.intervalTimeSeconds = json.getInt("app_interval_time_seconds");
    }

    @Override
    public void onParseError(JSONException e) {
        e.printStackTrace();
    }
}
