/*
 * On a dialog click, ends the user's session and relaunches the home screen. It marks the app
 * logged out, saves an empty user and sets the last session time to 0 before starting
 * HomeActivity, the same three steps SplashConfigHandler takes when a session expires.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.online.shoppingqatar.HomeActivity;

public class SessionResetDialogListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public SessionResetDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.app.setLoggedIn(false);
        activity.app.saveUser("", "", "", "");
        activity.app.setLastSessionTime(0);
        final Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
        activity.startActivity(intent);
    }
}
