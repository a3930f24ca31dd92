/*
 * Dialog click listener that takes a MainActivity but keeps no reference to it, and whose onClick
 * does nothing.
 */
package app.listeners;

import android.content.DialogInterface;

import com.online.shoppingqatar.MainActivity;

public class MainDialogNoOpListener implements DialogInterface.OnClickListener {
    public MainDialogNoOpListener(MainActivity activity) {
        // Jangan lakukan apa pun
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
