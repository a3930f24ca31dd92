/*
 * Handles the No button of the status-update dialog: it keeps no adapter and does nothing on
 * click.
 */
package app.adapter;

import android.content.DialogInterface;

public class StatusUpdateCancelListener implements DialogInterface.OnClickListener {
    public StatusUpdateCancelListener(ReviewAdapter reviewAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
