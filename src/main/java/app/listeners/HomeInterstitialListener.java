/*
 * Interstitial listener for the home screen: a() logs a home interstitial event, and both b() and
 * the error-taking c() call openMainActivity, so the user moves on by either route.
 */
package app.listeners;

import app.util.AdsHelper;

import com.online.shoppingqatar.HomeActivity;

public class HomeInterstitialListener extends b.g.b.b.a.l {
    public final HomeActivity activity;

    public HomeInterstitialListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        AdsHelper.logAdEvent(activity, "ADMOB_HOME_INTERSTITIAL", "INTERSTITIAL");
    }

    @Override
    public void b() {
        activity.openMainActivity();
    }

    @Override
    public void c(b.g.b.b.a.a error) {
        activity.openMainActivity();
    }
}
