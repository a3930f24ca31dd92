/*
 * Adds ads to the inherited store list. e0 reuses LatestFragment's view and, when bannerAdStatus
 * is "1", puts a banner sized from the screen width in dp into the adView frame. onStoreClick
 * counts taps in AppConfig.adCounter. On the qualifying tap it starts an interstitial load, shows
 * a non-cancelable dialog and hands the item to InterstitialSetupTask after 6000 ms; every other
 * tap calls proceed at once.
 */
package app.jobs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.online.shoppingqatar.R;

import app.model.Store;
import app.util.AdsHelper;
import app.util.AppConfig;

/** The store search results list: a tap may show an interstitial before the store opens. */
public class InterstitialHostFragment extends LatestFragment {
    public b.g.b.b.a.b0.a interstitialAd;
    public ProgressDialog progressDialog;
    public View bannerView;

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.e0(inflater, container, savedInstanceState);
        progressDialog = new ProgressDialog(r());
        bannerView = rootView.findViewById(R.id.ad_layout);
        if (AppConfig.bannerAdStatus.equals("1")) {
            b.g.b.b.a.i_2 adView = new b.g.b.b.a.i_2(r());
            adView.setAdUnitId(P(R.string.admob_banner_id));
            ((FrameLayout) rootView.findViewById(R.id.adView)).addView(adView);
            DisplayMetrics metrics = L().getDisplayMetrics();
            // Width in dp is pixels divided by density: 1080 px at density 3.0 gives 360.
            adView.setAdSize(b.g.b.b.a.g_2.a(r(), (int) (metrics.widthPixels / metrics.density)));
            adView.b(new b.g.b.b.a.f_2(new b.g.b.b.a.f_2.a()));
            adView.setAdListener(new BannerAdListener(this));
        }
        return rootView;
    }

    @Override
    public void onStoreClick(Store item) {
        AppConfig.adCounter++;
        // Only the tap where adCounter equals adFrequency qualifies; with adFrequency "3", that is
        // the third tap. parseInt throws NumberFormatException if adFrequency is not an integer.
        if (AppConfig.interstitialAdStatus.equals("1") && AppConfig.adCounter == Integer.parseInt(AppConfig.adFrequency)
                && AdsHelper.canShowAd()) {
            b.g.b.b.a.b0.a.a(r(), P(R.string.admob_interstitial_id), new b.g.b.b.a.f_2(new b.g.b.b.a.f_2.a()),
                    new SearchInterstitialLoadCallback(this));
            progressDialog.setMessage("Ad Loading.....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Handler().postDelayed(new InterstitialSetupTask(this, item), 6000);
        } else {
            proceed(item);
        }
    }

    @Override
    public void v0() {
        progressDialog.dismiss();
        Q = true;
    }
}
