/*
 * Implements AdDismissCallback with an empty onDismissed, so a dismissal triggers no further
 * action.
 */
package app.listeners;

import com.online.shoppingqatar.MyApplication;

public class AppOpenAdShownCallback implements MyApplication.AdDismissCallback {
    public AppOpenAdShownCallback(MyApplication.AppOpenAdManager manager) {
    }

    @Override
    public void onDismissed() {
    }
}
