/*
 * Request callback that shows the activity's progressDialog with the loading text in onStart and
 * dismisses it in onFinish. onError only prints the stack trace.
 */
package app.listeners;

import com.online.shoppingqatar.EditProfileActivity;
import com.online.shoppingqatar.R;

import app.net.http.request.RequestCallback;

public class EditProfileRequestListener implements RequestCallback {

    public final EditProfileActivity activity;

    public EditProfileRequestListener(EditProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onError(Exception ex) {

        ex.printStackTrace();
    }

    @Override
    public void onStart() {

        activity.progressDialog.setMessage(activity.getString(R.string.loading));

        activity.progressDialog.setIndeterminate(false);

        activity.progressDialog.setCancelable(true);

        // The dialog is fully configured before show(). Because setCancelable(true) is set, the
        // user can dismiss it with Back while the request runs.
        activity.progressDialog.show();
    }

    @Override
    public void onFinish() {

        activity.progressDialog.dismiss();
    }
}
