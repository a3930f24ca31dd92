/*
 * Handles the No button of the delete-review dialog: it keeps no adapter and does nothing on
 * click.
 */
package app.adapter;

import android.content.DialogInterface;

public class DeleteReviewCancelListener implements DialogInterface.OnClickListener {
    public DeleteReviewCancelListener(ReviewAdapter reviewAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
