/*
 * Applies the server's reply to a profile update on the edit-profile screen. onSuccess reads the
 * first SHOPPING_APP entry, stores its success flag in the shared static AppConfig.success and
 * copies the user fields onto the activity. It then takes one of three paths: it signs the user
 * out when setpass is "yes", shows "Failed" when success is 0, or otherwise saves the new profile
 * to the session and restarts at MainActivity.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.online.shoppingqatar.EditProfileActivity;
import com.online.shoppingqatar.MainActivity;
import com.online.shoppingqatar.SignInActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppConfig;
import app.net.http.response.JsonResponseCallback;

public class EditProfileLoadListener extends JsonResponseCallback {

    public final EditProfileActivity activity;

    public EditProfileLoadListener(EditProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(JSONObject json) {


    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {

        JSONArray jsonArray = json.getJSONArray("SHOPPING_APP");

        JSONObject jsonObj = jsonArray.getJSONObject(0);

        Log.e("EditProfileActivity", "DATA: " + jsonObj);

        AppConfig.success = jsonObj.getInt("success");

        // Each getString throws JSONException on a missing key, so all four user fields and
        // setpass must be present before any branch runs.
        activity.userId = jsonObj.getString("user_id");

        activity.userName = jsonObj.getString("user_name");

        activity.userImage = jsonObj.getString("user_image");

        activity.userEmail = jsonObj.getString("user_email");

        String setPass = jsonObj.getString("setpass");

        // Only the exact lowercase "yes" triggers sign-out; any other value falls through to the
        // success check.
        if (setPass.equals("yes")) {

            // log out
            activity.session.setLoggedIn(false);

            // reset stored data
            activity.session.saveUser("", "", "", "");

            // Staring Login Activity
            Intent intent = new Intent(activity.getApplicationContext(), SignInActivity.class);

            // Add new Flag to start new Activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            activity.startActivity(intent);

            // Closing current Activity
            activity.finish();
        } else {

            if (AppConfig.success == 0) {

                activity.showMessage("Failed");
            } else {

                // store the updated profile
                activity.session.saveUser(activity.userId, activity.userName, activity.userEmail, activity.userImage);

                activity.showMessage("Your Profile Updated");

                // finishAffinity closes this activity and the ones below it in the task with the
                // same affinity before MainActivity is started.
                activity.finishAffinity();

                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                activity.startActivity(intent);

                activity.finish();
            }
        }
    }

    @Override
    public void onParseError(JSONException e)
    {

    }

}
