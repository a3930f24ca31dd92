/*
 * Dialog click listener that takes a HomeActivity but keeps no reference to it, and whose onClick
 * does nothing.
 */
package app.listeners;

import android.content.DialogInterface;

import com.online.shoppingqatar.HomeActivity;

public class HomeDialogNoOpListener implements DialogInterface.OnClickListener {
    public HomeDialogNoOpListener(HomeActivity activity) {
        // Jangan lakukan apa pun
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
