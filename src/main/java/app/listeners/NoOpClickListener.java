/*
 * Dialog button listener with an empty onClick, so pressing that button runs no code of its own.
 */
package app.listeners;

import android.content.DialogInterface;

import com.online.shoppingqatar.ProfileActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(ProfileActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
