/*
 * Dialog button listener that does nothing on click and keeps no reference to the activity passed
 * to its constructor.
 */
package app.listeners;

import android.content.DialogInterface;

import com.online.shoppingqatar.EditProfileActivity;

public class EditProfileDismissListener implements DialogInterface.OnClickListener {

    public EditProfileDismissListener(EditProfileActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
