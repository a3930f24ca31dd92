/*
 * Ad callback for the sign-in screen. c(error) and b() both call openMainActivity, so sign-in
 * continues to the main screen from either. a() logs an interstitial event through AdsHelper.
 */
package app.listeners;

import com.online.shoppingqatar.SignInActivity;

import app.util.AdsHelper;

public class SignInInterstitialListener extends b.g.b.b.a.l {
    public final SignInActivity activity;

    public SignInInterstitialListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(b.g.b.b.a.a error) {

        activity.openMainActivity();
    }

    @Override
    public void a() {

        AdsHelper.logAdEvent(activity, "SIGNIN_ADMOB_INTERSTITIAL", "INTERSTITIAL");
    }

    @Override
    public void b() {

        activity.openMainActivity();
    }
}
