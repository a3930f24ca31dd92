/*
 * Runs the home screen: onCreate binds the views, labels the sign-in link by login state and, when
 * either native-ad flag in AppConfig is "1", starts a native ad load whose listeners are given
 * this activity; otherwise the product layout is shown at once. Every registered click lands in
 * onClick, which routes to adding a store, the latest lists behind an optional interstitial, a job
 * search, or sign-in and logout. The interstitialAd and exitAd fields are public shared state read
 * by the delayed interstitial check, onBackPressed and onDestroy, so anything that sets them must
 * do so before those reads.
 */
package com.online.shoppingqatar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.g.b.b.a.a0.a.e2;
import b.g.b.b.a.a0.a.f2;
import b.g.b.b.a.a0.a.i3;
import b.g.b.b.a.a0.a.j0;
import b.g.b.b.a.a0.a.p3;
import b.g.b.b.a.a0.a.q;
import b.g.b.b.a.a0.a.s;
import b.g.b.b.a.a0.a.t;
import b.g.b.b.a.a0.a.v2;
import b.g.b.b.a.a0.a.w2;
import b.g.b.b.a.e_2;
import b.g.b.b.a.f_2;
import b.g.b.b.a.i0;
import b.g.b.b.h.a.b30;
import b.g.b.b.h.a.b60;
import b.g.b.b.h.a.bc0;
import b.g.b.b.h.a.bu;
import b.g.b.b.h.a.nc0;
import b.g.b.b.h.a.qs;
import app.listeners.HomeDialogNoOpListener;
import app.listeners.HomeInterstitialListener;
import app.listeners.HomeInterstitialLoadCallback;
import app.listeners.HomeNativeAdListener;
import app.listeners.HomeNativeAdLoadedListener;
import app.listeners.NativeLoadingTask;
import app.listeners.RateDialog;
import app.listeners.SessionResetDialogListener;
import app.model.SearchParam;
import app.util.AdsHelper;
import app.util.AppConfig;
import app.util.NetworkUtil;
import app.support.Helpers;

import com.plugins.nativeAd.TemplateView;

import d.b.c.i_2;
import d.b.c.l;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener so that one onClick handles all the views registered at the end
 * of onCreate.
 */
public class HomeActivity extends l implements View.OnClickListener {

    public MyApplication app;
    public Button addStoreButton;
    public Button latestStoresButton;
    public Button searchJobButton;
    public Button latestJobButton;
    public EditText searchQuery;
    public TextView signInText;
    public TextView locationText;
    public LinearLayout productLayout;
    public String cityId;
    /**
     * Reused on each search: cleared, then refilled with exactly one SearchParam before being sent
     * as the intent extra.
     */
    public ArrayList<SearchParam> searchParams=new ArrayList<SearchParam>();
    public b.g.b.b.a.d0.b_2 exitAd;
    public LinearLayout nativePlaceholder;
    public TextView nativeLoadingText;
    public TemplateView nativeAdTemplate;
    /**
     * Static and recreated in every onCreate, so the click handler and its delayed runnable use
     * whichever instance was made last.
     */
    public static ProgressDialog progressDialog;
    public final String TAG = HomeActivity.class.getSimpleName();
    public b.g.b.b.a.b0.a interstitialAd;

    /**
     * Direct route to MainActivity, used when no interstitial is requested or none is ready after
     * the wait.
     */
    public void openMainActivity() {
        Intent intent = new Intent(HomeActivity.this, MainActivity.class);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // Replaces the default back action, so the activity is not finished here; the rating
        // dialog gets exitAd only when the exit native ad flag is "1", and null otherwise.
        new RateDialog(this, AppConfig.exitNativeAdStatus.equals("1")?exitAd:null).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_add_store:
                // Only logged-in users go on to MainActivity, tagged with an extra naming this
                // screen as the source; others just get a toast.
                if (app.isLoggedIn()) {
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtra("as_extra","home_activity_extra");
                    startActivity(intent);
                }
                else{
                    Toast.makeText(this, "Please sign-up for add store", Toast.LENGTH_LONG).show();
                }
                break;

            // Both latest buttons share one path. The interstitial request is made only when the
            // status flag is "1" and AdsHelper.canShowAd() agrees; otherwise MainActivity opens at
            // once.
            case R.id.btn_latest_job:
            case R.id.btn_latest_stores:
                Log.e(TAG,"CO_ADS_LOGIN: "+AppConfig.interstitialAdStatus);
                if (AppConfig.interstitialAdStatus.equals("1") && AdsHelper.canShowAd()) {

                    f_2 interstitialRequest = new f_2(Helpers.newAdRequestBuilder(TAG, "Interstitial Ads load Request is Starting...."));
                    b.g.b.b.a.b0.a.a(this, getResources().getString(R.string.admob_interstitial_id), interstitialRequest, new HomeInterstitialLoadCallback(this));
                    // The non-cancelable dialog keeps the user waiting while the load callback
                    // runs; it is dismissed in the delayed check when an ad is ready.
                    progressDialog.setTitle("Please wait");
                    progressDialog.setMessage("Ad Loading.....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The runnable does not wait on the load callback. After a fixed 6000 ms it
                    // checks interstitialAd, and a null field means no ad arrived in time, so
                    // MainActivity opens instead.
                    Helpers.handlerFor(progressDialog).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdsHelper.updateInterstitialState();
                            if (interstitialAd != null) {
                                Log.e(TAG, "Setup Interstitial Ads Callback");
                                // The listener is attached before the ad is shown, so the show's
                                // events reach this activity.
                                interstitialAd.b(new HomeInterstitialListener(HomeActivity.this));
                                progressDialog.dismiss();
                                interstitialAd.d(HomeActivity.this);
                                // The counter resets to 1 when it equals the parsed interval and
                                // is otherwise kept. For example, interval "3" with counter 3
                                // gives 1, while counter 2 stays 2. parseInt throws if the
                                // interval string is not a number.
                                AppConfig.interstitialCounter = (AppConfig.interstitialCounter == Integer.parseInt(AppConfig.interstitialInterval)) ? 1 : AppConfig.interstitialCounter;
                            }
                            else
                                openMainActivity();
                        }
                    }, 6000);
                } else {
                    openMainActivity();
                }
                break;

            case R.id.btn_search_job:
                if (NetworkUtil.isNetworkAvailable(HomeActivity.this)) {
                    // Normalises null, empty or the literal text "null" to city "0" before any
                    // parsing happens below.
                    cityId=(cityId==null||cityId.isEmpty()||cityId.equals("null"))?"0":cityId;
                    // An empty query stops here with an inline error and a toast, and no intent is
                    // sent.
                    if (searchQuery.getText().toString().length() == 0) {
                        searchQuery.setError("Seaarch text required!");
                        Toast.makeText(this, "please write search text", Toast.LENGTH_SHORT).show();
                    } else {
                        String searchText = searchQuery.getText().toString();
                        searchParams.clear();
                        // City "0" maps to 0 with an empty tag. Any other value is parsed: "5"
                        // gives 5 and tag "city", a negative id gets no tag, and a non-numeric id
                        // makes parseInt throw.
                        int cityIdValue=(cityId.equals("0"))?0:Integer.parseInt(cityId);
                        String searchTagValue=(cityIdValue>0)?"city":"";
                        SearchParam param=new SearchParam(searchText,cityIdValue,null,searchTagValue);
                        searchParams.add(param);
                        Intent intent = new Intent(HomeActivity.this, SearchJobsActivity.class);
                        // The ArrayList goes through the Serializable overload of putExtra, so
                        // every SearchParam in it must be serializable at runtime.
                        intent.putExtra("search_param_extra", searchParams);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(HomeActivity.this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txt_signin:
                // Logged-out users go to SignInActivity. Logged-in users get a yes/no logout
                // confirmation whose title and message come from string resources, with "yes"
                // handled by SessionResetDialogListener.
                if (!app.isLoggedIn()) {
                    Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                    startActivity(intent);
                } else {
                    i_2.a builder = new i_2.a(HomeActivity.this);
                    builder.a.e = getString(R.string.menu_logout);
                    builder.a.g = getString(R.string.logout_msg);
                    builder.c(android.R.string.yes,
                            new SessionResetDialogListener(HomeActivity.this));
                    builder.b(android.R.string.no,
                            new HomeDialogNoOpListener(HomeActivity.this));
                    builder.d();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        app = MyApplication.getInstance();
        // Created before any click can reach onClick, which calls methods on this dialog.
        progressDialog=new ProgressDialog(this);
        signInText = (TextView) findViewById(R.id.txt_signin);
        addStoreButton = (Button) findViewById(R.id.btn_add_store);
        latestStoresButton = (Button) findViewById(R.id.btn_latest_stores);
        searchJobButton = (Button) findViewById(R.id.btn_search_job);
        locationText = (TextView) findViewById(R.id.txt_location);
        latestJobButton = (Button) findViewById(R.id.btn_latest_job);
        nativeAdTemplate=(TemplateView)findViewById(R.id.native_ad_template);
        productLayout=(LinearLayout)findViewById(R.id.home_product_layout);
        nativePlaceholder=(LinearLayout)findViewById(R.id.native_placeholder);
        nativeLoadingText=(TextView)findViewById(R.id.txt_native_loading);

         // Chosen once from the login state at creation time; nothing here refreshes it when the
         // user returns to this screen.
         String signinText = (app.isLoggedIn()) ? getResources().getString(R.string.homeSignout) :
                getResources().getString(R.string.homeSignin);
        searchQuery=(EditText)findViewById(R.id.search_query);

        // Wrapped in <u> tags so Html.fromHtml renders the text underlined like a link.
        signInText.setText(Html.fromHtml("<u>" + signinText + "</u>"));

        // Native ad on the home screen and/or in the exit dialog
        if (AppConfig.homeNativeAdStatus.equals("1")|| AppConfig.exitNativeAdStatus.equals("1")){
             // With the home flag, the loading text shows and NativeLoadingTask runs on the UI
             // thread. With only the exit flag, the products show at once and the ad is loaded
             // just for the exit dialog.
             if (AppConfig.homeNativeAdStatus.equals("1")){
                 nativeLoadingText.setVisibility(View.VISIBLE);
                  runOnUiThread(new NativeLoadingTask(this));
            }else{
                  productLayout.setVisibility(View.VISIBLE);
            }
            String nativeAdId = getString(R.string.admob_native_id);
            b.g.b.b.a.o.k(this, "context cannot be null");
            q adClientFactory = s.f.b;
            b30 adapterCreator = new b30();
            // The builder gets an ad listener and a loaded-ad listener, both bound to this
            // activity. A RemoteException while adding either one is logged, and the load still
            // continues.
            j0 adLoaderBuilder = (j0) new b.g.b.b.a.a0.a.l(adClientFactory, this, nativeAdId, adapterCreator).d(this, false);
            HomeNativeAdListener adListener = new HomeNativeAdListener(this);
            try {
                adLoaderBuilder.N0(new i3(adListener));
            } catch (RemoteException e) {
                nc0.h("Failed to set AdListener.", e);
            }
            HomeNativeAdLoadedListener nativeAdLoadedListener = new HomeNativeAdLoadedListener(this);
            try {
                adLoaderBuilder.t2(new b60(nativeAdLoadedListener));
            } catch (RemoteException e) {
                nc0.h("Failed to add google native ad listener", e);
            }
            e_2 adLoader;
            try {
                // If building the loader throws, a fallback loader is created instead, so the load
                // step below always has an object to call.
                adLoader = new e_2(this, adLoaderBuilder.b(), p3.a);
            } catch (RemoteException e) {
                nc0.e("Failed to build AdLoader.", e);
                adLoader = new e_2(this, new v2(new w2()), p3.a);
            }

            e2 adBuilder = new e2();
            adBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            f2 adRequest = new f2(adBuilder);
            qs.c(adLoader.b_4);
            // Load on the background executor when the SDK flags allow it
            if ((Boolean) bu.c.e() && (Boolean) t.d.c.a(qs.G7)) {
                bc0.b.execute(new i0(adLoader, adRequest));
            } else {
                try {
                    adLoader.c.f3(adLoader.a.a(adLoader.b_4, adRequest));
                } catch (RemoteException e) {
                    nc0.e("Failed to load ad.", e);
                }
            }
        }
       else
           productLayout.setVisibility(View.VISIBLE);

        // Listeners are registered last, after the views and the ad setup, so every handler's view
        // fields are already bound.
        addStoreButton.setOnClickListener(this);
        latestStoresButton.setOnClickListener(this);
        signInText.setOnClickListener(this);
        searchJobButton.setOnClickListener(this);
        locationText.setOnClickListener(this);
        latestJobButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the interstitial reference so it no longer points into this destroyed activity.
        if(interstitialAd!=null) {
            interstitialAd = null;
        }
        if(exitAd!=null)
            exitAd.a();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
