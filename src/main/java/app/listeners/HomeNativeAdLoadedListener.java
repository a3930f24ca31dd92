/*
 * Decides what happens to a freshly loaded native ad, based on the activity state and the two
 * native ad flags in AppConfig. If the activity is destroyed, a() is called on the ad and it goes
 * no further. If the home flag is "1", the ad is kept as exitAd and shown in the home template. If
 * only the exit-alert flag is "1", it is kept as exitAd without being shown.
 */
package app.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.util.AppConfig;

import com.online.shoppingqatar.HomeActivity;
import com.online.shoppingqatar.R;

public class HomeNativeAdLoadedListener implements b.g.b.b.a.d0.b_2.c_2 {
    public final HomeActivity activity;

    public HomeNativeAdLoadedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.g.b.b.a.d0.b_2 nativeAd) {
        // This check comes first so that no views of a destroyed activity are touched.
        if (activity.isDestroyed()) {
            nativeAd.a();
            return;
        }
        if (AppConfig.adsNativeHome.equals("1")) {
            activity.exitAd = nativeAd;
            b.n.e.a styles;
            final ColorDrawable primaryColor;
            // The placeholder is hidden and the template shown before the ad is bound, so the
            // template is visible when setNativeAd runs.
            activity.nativePlaceholder.setVisibility(View.GONE);
            activity.nativeAdTemplate.setVisibility(View.VISIBLE);
            primaryColor = new ColorDrawable(activity.getResources().getColor(
                    R.color.colorPrimary));
            styles = new b.n.e.a();
            styles.a = primaryColor;

            activity.nativeAdTemplate.setStyles(styles);
            activity.nativeAdTemplate.setNativeAd(nativeAd);
            return;
        }
        if (AppConfig.adsNativeExitAlert.equals("1")) {
            activity.exitAd = nativeAd;
            return;
        }
        // With both flags off, the new ad is not used: a() is called on it and on any exitAd kept
        // earlier, which is dropped.
        if (activity.exitAd != null) {
            activity.exitAd.a();
            activity.exitAd = null;
        }
        nativeAd.a();
    }
}
