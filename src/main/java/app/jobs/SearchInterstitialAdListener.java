/*
 * Moves the host on to the stored Store item from ad callbacks. Both b() and c(ad) call
 * host.proceed(item), and a() records an ad event through AdsHelper.
 */
package app.jobs;

import app.model.Store;
import app.util.AdsHelper;

public class SearchInterstitialAdListener extends b.g.b.b.a.l {

    public final Store item;
    public final InterstitialHostFragment host;

    public SearchInterstitialAdListener(InterstitialHostFragment host, Store item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void b() {
        host.proceed(item);
    }

    @Override
    public void c(b.g.b.b.a.a ad) {
        host.proceed(item);
    }

    @Override
    public void a() {
        AdsHelper.logAdEvent(host.r(), "SEARCH_ADMOB_INTERSTITIAL", "INTERSTITIAL");
    }

}
