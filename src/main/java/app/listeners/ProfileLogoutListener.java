/*
 * Logs the user out from a ProfileActivity dialog. It clears the logged-in flag and the four saved
 * user fields, then opens SignInActivity in a fresh task and finishes the profile.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.online.shoppingqatar.ProfileActivity;
import com.online.shoppingqatar.SignInActivity;

public class ProfileLogoutListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public ProfileLogoutListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.app.setLoggedIn(false);
        activity.app.saveUser("", "", "", "");
        Intent intent = new Intent(activity.getApplicationContext(), SignInActivity.class);
        // CLEAR_TASK only works together with NEW_TASK. Together they drop the old back stack, so
        // back cannot return to the profile.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
