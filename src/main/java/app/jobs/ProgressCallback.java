/*
 * Drives EditReplyFragment's progressDialog during the edit request. onStart shows a cancelable
 * loading dialog, a dismisses it, and b prints the exception's stack trace. It uses the dialog
 * created in the fragment's e0, so e0 must have run first.
 */
package app.jobs;

import com.online.shoppingqatar.R;

public class ProgressCallback implements b.p.a.c.e_2 {
    public final EditReplyFragment owner;

    public ProgressCallback(EditReplyFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onStart() {
        owner.progressDialog.setMessage(owner.P(R.string.loading));
        owner.progressDialog.setIndeterminate(false);
        owner.progressDialog.setCancelable(true);
        owner.progressDialog.show();
    }

    @Override
    public void a() {
        owner.progressDialog.dismiss();
    }

    @Override
    public void b(Exception e) {
        e.printStackTrace();
    }
}
