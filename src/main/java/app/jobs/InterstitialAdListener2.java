package app.jobs;

import app.model.Store;
import app.util.AdsHelper;

/**
 * Both b and c forward item to host.proceed, so the flow continues whichever one fires.
 */
public class InterstitialAdListener2 extends b.g.b.b.a.l {

    public final Store item;
    public final InterstitialHostFragment host;

    public InterstitialAdListener2(InterstitialHostFragment o, Store h_) {
        this.host = o;
        this.item = h_;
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
