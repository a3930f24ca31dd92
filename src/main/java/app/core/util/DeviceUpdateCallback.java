/*
 * All three handlers are empty, so the device update's outcome, whether success, failure or a
 * parse error, has no effect in the app.
 */
package app.core.util;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.http.response.JsonResponseCallback;

/** The answer to post/update-device, which needs no handling. */
public class DeviceUpdateCallback extends JsonResponseCallback {
    @Override
    public void onFailure(JSONObject response) {
    }

    @Override
    public void onSuccess(JSONObject response) {
    }

    @Override
    public void onParseError(JSONException e) {
    }
}
