/*
 * BaseRequestHandler subclass whose constructor takes the activity but stores nothing and adds no
 * behavior.
 */
package app.listeners;

import com.online.shoppingqatar.EditProfileActivity;

import app.net.http.request.BaseRequestHandler;

public class EditProfileRequestHandler extends BaseRequestHandler {

    public EditProfileRequestHandler(EditProfileActivity activity)
    {
    }
}
