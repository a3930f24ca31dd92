/*
 * Keeps SignInActivity.interstitialAd in step with loading. b(item) stores the item cast to the ad
 * type, and a(error) logs the error and resets the field to null.
 */
package app.listeners;

import android.util.Log;

import com.online.shoppingqatar.SignInActivity;

public class SignInInterstitialLoadCallback extends b.g.b.b.a.b0.b_2 {

    public final SignInActivity activity;

    public SignInInterstitialLoadCallback(SignInActivity activity) {

        this.activity = activity;
    }

    @Override
    public void b(Object item) {

        // keep the loaded interstitial ad
        activity.interstitialAd = (b.g.b.b.a.b0.a) item;
    }

    @Override
    public void a(b.g.b.b.a.m error) {

        Log.d(SignInActivity.TAG, "onAdFailedToLoad: " + error);

        activity.interstitialAd = null;
    }
}
