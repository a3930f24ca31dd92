/*
 * Drives the edit screen's progress dialog. onStart sets a cancelable "loading" message and shows
 * the dialog, a() dismisses it, and b() only prints the exception.
 */
package app.jobs;

import com.online.shoppingqatar.R;

public class LoadingDialogListener implements b.p.a.c.e_2 {

    public final EditReviewFragment screen;

    public LoadingDialogListener(EditReviewFragment screen) {
        this.screen = screen;
    }

    @Override
    public void a() {
        screen.progressDialog.dismiss();
    }

    @Override
    public void b(Exception t) {
        t.printStackTrace();

    }

    @Override
    public void onStart() {
        screen.progressDialog.setMessage(screen.P(R.string.loading));
        screen.progressDialog.setIndeterminate(false);
        screen.progressDialog.setCancelable(true);
        screen.progressDialog.show();
    }
}
