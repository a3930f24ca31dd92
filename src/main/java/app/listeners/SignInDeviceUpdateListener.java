/*
 * Checks the reply to a device update sent from sign-in. It logs the SHOPPING_APP array and writes
 * a debug line when the first entry's user_device_id is positive. The constructor keeps no
 * activity.
 */
package app.listeners;

import android.util.Log;

import com.online.shoppingqatar.SignInActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.http.response.JsonResponseCallback;

public class SignInDeviceUpdateListener extends JsonResponseCallback {

    public SignInDeviceUpdateListener(SignInActivity activity) {

    }

    @Override
    public void onFailure(JSONObject json) {

    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {

        JSONArray jsonArray = json.getJSONArray("SHOPPING_APP");

        JSONObject jsonObj = jsonArray.getJSONObject(0);

        Log.e(SignInActivity.TAG, "DATA: " + jsonArray);

        // getInt throws JSONException when user_device_id is missing or not numeric, so no success
        // line is logged in that case.
        int deviceId = jsonObj.getInt("user_device_id");

        if (deviceId > 0) {

            Log.d(SignInActivity.TAG, "UPDATE SUCCESSFULLY");
        }
    }

    @Override
    public void onParseError(JSONException e)
    {

    }

}
