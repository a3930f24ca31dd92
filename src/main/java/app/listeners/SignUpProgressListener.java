/*
 * Request callback for sign-up that shows the activity's progressDialog with the loading text in
 * onStart, configured as cancelable and not indeterminate. onFinish dismisses it, and onError only
 * prints the stack trace.
 */
package app.listeners;

import com.online.shoppingqatar.R;
import com.online.shoppingqatar.SignUpActivity;

import app.net.http.request.RequestCallback;

public class SignUpProgressListener implements RequestCallback {

    public final SignUpActivity activity;

    public SignUpProgressListener(SignUpActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFinish() {

        activity.progressDialog.dismiss();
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

        activity.progressDialog.show();
    }
}
