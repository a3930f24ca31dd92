/*
 * Request callback with no visible progress: the constructor keeps no activity, onStart and
 * onFinish do nothing, and onError only prints the stack trace.
 */
package app.listeners;

import com.online.shoppingqatar.EditProfileActivity;

import app.net.http.request.RequestCallback;

public class EditProfileSilentListener implements RequestCallback {

    public EditProfileSilentListener(EditProfileActivity activity) {

    }

    @Override
    public void onError(Exception ex) {

        ex.printStackTrace();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onStart() {

    }
}
