/*
 * Runs before moving on to a store item. After AdsHelper.updateInterstitialState, a present
 * host.interstitialAd gets a SearchInterstitialAdListener and is handed r() through d(), after the
 * progress dialog is dismissed. With no ad, host.proceed(item) is called directly.
 */
package app.jobs;

import android.util.Log;

import app.model.Store;
import app.util.AdsHelper;
import app.util.AppConfig;

public class InterstitialSetupTask implements Runnable {

    public final InterstitialHostFragment host;
    public final Store item;

    public InterstitialSetupTask(InterstitialHostFragment host, Store item) {

        this.host = host;
        this.item = item;
    }

    @Override
    public void run() {
            AdsHelper.updateInterstitialState();
            if (host.interstitialAd != null){
                host.progressDialog.dismiss();
                Log.e(host.logTag, "Setup Interstitial Ads Callback");
                host.interstitialAd.b(new SearchInterstitialAdListener(host, item));
                host.interstitialAd.d(host.r());
                // restart the counter once it reaches the configured frequency
                AppConfig.adCounter = AppConfig.adCounter == Integer.parseInt(AppConfig.adFrequency)? 1 :  AppConfig.adCounter;
            }else {
                host.proceed(item);
            }
    }
}
