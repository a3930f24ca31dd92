/*
 * Ties one ad's callbacks to a layout view: e makes adLayout visible, c logs the error's b field
 * under tag and hides adLayout with GONE so it takes no space, and R records an
 * ADMOB_BANNER_STORE_VIEW event through AdsHelper with fragment.r().
 */
package app.jobs;

import android.util.Log;
import android.view.View;

import app.util.AdsHelper;

public class BannerAdLayoutListener extends b.g.b.b.a.c_2
{
    public final d.m.b.l fragment;
    public final String tag;
    public final View adLayout;

    public BannerAdLayoutListener(d.m.b.l fragment, String tag, View adLayout)
    {
        super();
        this.fragment = fragment;
        this.tag = tag;
        this.adLayout = adLayout;
    }

    @Override
    public void e() { adLayout.setVisibility(View.VISIBLE); }

    @Override
    public void c(b.g.b.b.a.m error)
    {
        Log.e(tag, "onAdFailedToLoad: " + error.b);
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public void R()
    {
        AdsHelper.logAdEvent(fragment.r(), "ADMOB_BANNER_STORE_VIEW", "BANNER");
    }
}
