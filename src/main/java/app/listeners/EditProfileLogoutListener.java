/*
 * Dialog button listener that signs the user out from the edit-profile screen. It marks the
 * session logged out, overwrites the saved user with empty strings, opens SignInActivity and
 * finishes the activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.online.shoppingqatar.EditProfileActivity;
import com.online.shoppingqatar.SignInActivity;

public class EditProfileLogoutListener implements DialogInterface.OnClickListener {

    public final EditProfileActivity activity;

    public EditProfileLogoutListener(EditProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // log out
        activity.session.setLoggedIn(false);

        // reset stored data
        activity.session.saveUser("", "", "", "");

        // Staring Login Activity
        Intent intent = new Intent(activity.getApplicationContext(), SignInActivity.class);

        // Add new Flag to start new Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // NEW_TASK together with CLEAR_TASK empties the existing task first, so Back cannot return
        // to the signed-in screens.
        activity.startActivity(intent);

        // Closing current Activity
        activity.finish();
    }
}
