/*
 * Interstitial listener for the splash screen: b() and the error-taking c() both call
 * navigateNext, so the splash ends either way. a() logs a splash interstitial event, and d() and
 * e() do nothing.
 */
package app.listeners;

import app.util.AdsHelper;

import com.online.shoppingqatar.SplashActivity;

public class SplashInterstitialListener extends b.g.b.b.a.l {
    public final SplashActivity activity;

    public SplashInterstitialListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        // Jangan lakukan apa pun
    }

    @Override
    public void b() {
        activity.navigateNext();
    }

    @Override
    public void c(b.g.b.b.a.a error) {
        activity.navigateNext();
    }

    @Override
    public void a() {
        AdsHelper.logAdEvent(activity.getApplicationContext(), "SPLASH_ADMOB_INTERSTITIAL", "INTERSTITIAL");
    }

    @Override
    public void e() {
        // Jangan lakukan apa pun
    }
}
