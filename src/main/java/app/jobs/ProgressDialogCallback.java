/*
 * Ties an AddStoreFragment's progressDialog to request events: onStart sets a loading message and
 * shows it as cancelable, and a() dismisses it. b() only prints the exception's stack trace and
 * leaves the dialog as it is.
 */
package app.jobs;

import com.online.shoppingqatar.R;

public class ProgressDialogCallback implements b.p.a.c.e_2 {
    public final AddStoreFragment owner;

    public ProgressDialogCallback(AddStoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.progressDialog.dismiss();
    }

    @Override
    public void b(Exception e) {
        e.printStackTrace();
    }


    @Override
    public void onStart() {
        owner.progressDialog.setMessage(owner.P(R.string.loading));
        owner.progressDialog.setIndeterminate(false);
        owner.progressDialog.setCancelable(true);
        owner.progressDialog.show();
    }



}
