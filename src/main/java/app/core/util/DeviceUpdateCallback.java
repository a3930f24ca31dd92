package app.core.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.http.response.JsonResponseCallback;

/** Logs the answer to post/update-device. */
public class DeviceUpdateCallback extends JsonResponseCallback {
    @Override
    public void onFailure(JSONObject response) {
        Log.e("DeviceUpdate", "failed: " + response);
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.d("DeviceUpdate", "updated: " + response);
    }

    @Override
    public void onParseError(JSONException e) {
        e.printStackTrace();
    }
}
