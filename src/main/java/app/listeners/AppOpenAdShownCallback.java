package app.listeners;

import android.util.Log;

import com.online.shoppingqatar.MyApplication;

public class AppOpenAdShownCallback implements MyApplication.AdDismissCallback {
    public final MyApplication.AppOpenAdManager manager;

    public AppOpenAdShownCallback(MyApplication.AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismissed() {
        Log.d("AppOpenAd", "dismissed");
    }
}
