/*
 * Handles the sign-up reply for SignUpActivity. onSuccess stores the first SHOPPING_APP entry's
 * success flag in the shared static AppConfig.success and its msg in activity.pendingMessage, then
 * toasts that message. On 0 it clears and refocuses the email field; otherwise it returns to
 * SignInActivity. onFailure only toasts that the record was not saved.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.online.shoppingqatar.SignInActivity;
import com.online.shoppingqatar.SignUpActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppConfig;
import app.net.http.response.JsonResponseCallback;

public class SignUpLoadListener extends JsonResponseCallback {

    public final SignUpActivity activity;

    public SignUpLoadListener(SignUpActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(JSONObject json) {

        activity.showToast("Record Not Saved");

    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {

        JSONArray jsonArray = json.getJSONArray("SHOPPING_APP");

        JSONObject jsonObj = jsonArray.getJSONObject(0);

        Log.e("SingUpActivity", "DATA: " + json);

        AppConfig.success = jsonObj.getInt("success");

        activity.pendingMessage = jsonObj.getString("msg");

        // On 0 the form stays open with the email emptied and focused so a new address can be
        // typed. Any other value counts as success.
        if (AppConfig.success == 0) {

            activity.emailInput.setText("");

            activity.emailInput.requestFocus();

            activity.showToast(activity.pendingMessage);
        } else {

            activity.showToast(activity.pendingMessage);

            Intent intent = new Intent(activity.getApplicationContext(), SignInActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            activity.startActivity(intent);

            activity.finish();
        }
    }

    @Override
    public void onParseError(JSONException e)
    {

    }

}
