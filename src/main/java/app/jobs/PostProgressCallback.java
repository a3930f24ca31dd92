/*
 * Shows a non-cancelable loading dialog in onStart and dismisses it in a; b only prints the
 * exception's stack trace and leaves the dialog as it is.
 */
package app.jobs;

import android.app.ProgressDialog;

import com.online.shoppingqatar.R;

public class PostProgressCallback implements b.p.a.c.e_2 {

    public final ProgressDialog dialog;

    public PostProgressCallback(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        dialog.setMessage(dialog.getContext().getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void a() {
        dialog.dismiss();
    }

    @Override
    public void b(Exception e) {
        e.printStackTrace();
    }
}
