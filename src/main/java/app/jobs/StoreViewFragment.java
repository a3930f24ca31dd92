/*
 * Shows one store's details, fetched by the store_id argument and filled in by
 * StoreDetailsResponseHandler, which writes into the public fields declared here. e0 builds the
 * views and the optional banner and sends the request. onClick routes each button to writing a
 * review, products, reviews, the store's website, favourites, adding a store or a report email. b0
 * hands C0().s_2.a a callback that counts calls in AppConfig.adClickCount and, at the configured
 * count, requests an ad with admob_interstitial_id and waits six seconds before showing it or
 * calling fragmentManager.X().
 */
package app.jobs;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.online.shoppingqatar.MyApplication;
import com.online.shoppingqatar.R;
import com.online.shoppingqatar.WaitActivity;

import app.db.FavouriteDatabaseHelper;
import app.model.Store;
import app.util.AdsHelper;
import app.util.AppConfig;
import app.util.NetworkUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreViewFragment extends d.m.b.l implements View.OnClickListener
{
    // General
    public final String tag = StoreViewFragment.class.getSimpleName();
    public MyApplication app;
    /**
     * Created fresh in e0 before the request goes out. The handler fills it and onClick reads it,
     * so taps before the response see a new Store's values.
     */
    public Store storeData;
    /**
     * Read from the store_id argument and used for the request URL and for every favourite check,
     * insert and delete.
     */
    public String storeId;
    public FragmentManager fragmentManager;
    public FavouriteDatabaseHelper databaseHelper;

    //loader
    public ProgressBar progressBar;
    public ScrollView contentScrollView;

    //views
    public TextView storeNameText;
    public TextView locationText;
    public TextView ratingText;
    public TextView totalReviewsText;
    public TextView createdAtText;
    public WebView descriptionWebView;
    public CircleImageView storeImage;
    public Button writeReviewButton, storeProductsButton, visitStoreButton, addStoreButton;
    public Button saveStoreButton;
    public TextView reportText;
    /**
     * Set by StoreDetailsResponseHandler to the server rating, or to "0" when that is empty or
     * "null".
     */
    public String ratingValue;

    //admob ads....
    public LinearLayout adLayout;
    /**
     * Read after the six-second wait in the b0 callback and cleared in f0. No code in this class
     * stores a loaded ad here.
     */
    public b.g.b.b.a.b0.a interstitialAd;
    public b.g.b.b.a.i_2 bannerAdView;
    public FrameLayout adView;
    public ProgressDialog progressDialog;


    @Override
    public void b0(Bundle savedInstanceState) {
        super.b0(savedInstanceState);

        // Back press: every configured number of presses an interstitial is loaded and shown before leaving
        d.a.b_2 callback = new d.a.b_2(true)
        {
            @Override
            public void a() {

                // The counter lives in AppConfig rather than in this fragment, so it carries
                // across instances of this screen.
                AppConfig.adClickCount++;

                // interstitialClickLimit and interstitialResetCount must be decimal text, since
                // parseInt throws NumberFormatException otherwise. With limit 3 and reset 5: calls
                // 1 and 2 go straight to X() and call 3 takes the ad path. Calls 4 and 5 go to
                // X(), and at 5 the check at the end sets the counter to 1, so call 6 makes it 2
                // and call 7 reaches 3 again.
                if (AppConfig.interstitialStatus.equals("1") && AppConfig.adClickCount ==  Integer.parseInt(AppConfig.interstitialClickLimit))
                {
                    if (AdsHelper.canShowAd())
                    {
                        b.g.b.b.a.f_2 adRequest = new b.g.b.b.a.f_2(new b.g.b.b.a.f_2.a());
                        Log.d(tag, "Interstitial Ads load Request is Starting....");
                        // The dialog is shown as soon as this call returns. interstitialAd is
                        // examined only when the delayed Runnable fires.
                        b.g.b.b.a.b0.a.a(StoreViewFragment.this.r(), StoreViewFragment.this.L().getString(R.string.admob_interstitial_id), adRequest, new StoreInterstitialLoadCallback(StoreViewFragment.this));

                        progressDialog.setTitle("Please wait");
                        progressDialog.setMessage("Ad Loading.....");
                        progressDialog.setCancelable(false);

                        progressDialog.show();
                        Handler handler = new Handler();
                        // A fixed 6000 ms wait decides the outcome. If interstitialAd is still
                        // null by then, X() runs without any ad.
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                AdsHelper.updateInterstitialState();

                                if (interstitialAd != null)
                                {
                                    Log.e(tag, "Setup Interstitial Ads Callback");
                                    interstitialAd.b(new StoreInterstitialContentCallback(StoreViewFragment.this));
                                    progressDialog.dismiss();
                                    interstitialAd.d(StoreViewFragment.this.r());
                                    // Resets to 1 only if the counter equals
                                    // interstitialResetCount. When limit and reset count are
                                    // equal, the check after this callback's body has already set
                                    // it to 1 before this line runs, so the counter stays
                                    // unchanged.
                                    AppConfig.adClickCount = AppConfig.adClickCount == Integer.parseInt(AppConfig.interstitialResetCount) ? 1 : AppConfig.adClickCount;
                                }
                                else  fragmentManager.X();

                            }
                        }, 6000);

                    } else fragmentManager.X();

                } else fragmentManager.X();

                // Runs on every call, including right after the ad path has only scheduled its
                // Runnable, so the wrap to 1 happens before any ad is shown.
                if (AppConfig.adClickCount == Integer.parseInt(AppConfig.interstitialResetCount)) AppConfig.adClickCount = 1;

            }

        };

        C0().s_2.a(this, callback);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View e0(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.activity_store_view, container, false);

        // General
        fragmentManager = r().G();
        databaseHelper = new FavouriteDatabaseHelper(r().getApplicationContext());
        // Created here, used by the b0 callback and dismissed in f0 and v0.
        progressDialog = new ProgressDialog(r());
        app = MyApplication.getInstance();
        storeData = new Store();

        // UI references
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressData);
        contentScrollView = (ScrollView) rootView.findViewById(R.id.ContentView);
        storeNameText = (TextView) rootView.findViewById(R.id.txt_store_name);
        locationText = (TextView) rootView.findViewById(R.id.txt_location);
        totalReviewsText = (TextView) rootView.findViewById(R.id.txt_store_total_review);
        ratingText = (TextView) rootView.findViewById(R.id.txt_store_rating);
        createdAtText = (TextView) rootView.findViewById(R.id.txt_store_created_at);
        descriptionWebView = (WebView) rootView.findViewById(R.id.txt_store_description);
        storeImage = (CircleImageView) rootView.findViewById(R.id.store_image);
        writeReviewButton = (Button) rootView.findViewById(R.id.btn_write_review);
        storeProductsButton = (Button) rootView.findViewById(R.id.btn_store_product);
        visitStoreButton = (Button) rootView.findViewById(R.id.btn_visit_store);
        saveStoreButton = (Button) rootView.findViewById(R.id.saveButton);
        addStoreButton = (Button) rootView.findViewById(R.id.btn_add_store);
        reportText = (TextView) rootView.findViewById(R.id.btn_cr);

        reportText.setText(Html.fromHtml("<u>Claim or Report</u>"));

        adLayout = (LinearLayout) rootView.findViewById(R.id.ad_layout);
        adView = (FrameLayout) rootView.findViewById(R.id.adView);


        // Admob Adaptive Banner
        if (AppConfig.bannerStatus.equals("1"))
        {
            bannerAdView = new b.g.b.b.a.i_2(r());
            bannerAdView.setAdUnitId(L().getString(R.string.admob_banner_id));
            adView.addView(bannerAdView);
            b.g.b.b.a.f_2 adRequest = new b.g.b.b.a.f_2(new b.g.b.b.a.f_2.a());

            b.g.b.b.a.g_2 adSize = getAdSize();

            // Set the adaptive ad size on the ad view.
            bannerAdView.setAdSize(adSize);
            bannerAdView.b(adRequest);
            bannerAdView.setAdListener(new BannerAdLayoutListener(this, tag, adLayout));
        }
        else adLayout.setVisibility(View.GONE);



        // Get intent data
        Bundle arguments = this.t_2;
        // Without arguments storeId stays null, and concatenation puts the text null into the URL
        // as the id.
        if(arguments != null)
        {
            storeId = arguments.getString("store_id");
        }

        Log.e(tag, "ID: " + storeId);

        // Check internet connection
        if(NetworkUtil.isNetworkAvailable(r()))
        {
            // Prepare URL with store ID
            String URL = "http://store-api.example/apps/get/store-view&app_id=YOUR_APP_ID&stor_id=" + storeId;
            // The handler receives this fragment and writes into storeData and the view fields
            // assigned above, so those lookups must come first.
            new b.j.a.a.d_2().b(URL, new StoreDetailsResponseHandler(this));
        }
        else
        {
            // Show message
            Toast.makeText(r(), P(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }

        // Register click listeners
        writeReviewButton.setOnClickListener(this);
        storeProductsButton.setOnClickListener(this);
        totalReviewsText.setOnClickListener(this);
        visitStoreButton.setOnClickListener(this);
        addStoreButton.setOnClickListener(this);
        reportText.setOnClickListener(this);

        saveStoreButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void f0()
    {
        // After this, a six-second Runnable that is still pending finds null and calls X() instead
        // of showing an ad.
        if (interstitialAd != null) interstitialAd = null;
        progressDialog.dismiss();

        Q = true;

    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.btn_write_review)
        {
            // Signed-out users only get a toast. Signed-in users get AddReviewFragment with
            // store_id and store_name, shown through X0 under this class's name, with 74000 handed
            // to P0 as in MainTabsFragment.
            if (app.isLoggedIn())
            {
                AddReviewFragment addReviewFragment = new AddReviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("store_id", storeData.id);
                bundle.putString("store_name", storeData.name);
                addReviewFragment.I0(bundle);
                addReviewFragment.P0(this, 74000);
                addReviewFragment.X0(fragmentManager, getClass().getName());
            }
            else
            {
                // Show message
                Toast.makeText(r(),  "Please Sign-in for write review!", Toast.LENGTH_LONG).show();
            }
        }
        else if (id == R.id.btn_store_product)
        {
            // Navigation is refused only when the count text is exactly "0". The product list
            // replaces R.id.Container with the id and name in its arguments.
            if (!storeData.totalProducts.equals("0"))
            {
                RelatedProductsFragment fragment = new RelatedProductsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("store_id", storeData.id);
                bundle.putString("store_name", storeData.name);
                fragment.I0(bundle);
                d.m.b.a transaction = new d.m.b.a(fragmentManager);
                transaction.i(R.id.Container, fragment);
                transaction.d(null);
                transaction.e();
            }
            else Toast.makeText(r(),  "This store not updated product list so far!", Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.txt_store_total_review)
        {
            // Same rule as for products, applied to totalReviews, and the total-reviews text
            // itself is the tap target.
            if (!storeData.totalReviews.equals("0"))
            {
                StoreReviewListFragment fragment = new StoreReviewListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("store_id", storeData.id);
                bundle.putString("store_name", storeData.name);
                fragment.I0(bundle);
                d.m.b.a transaction = new d.m.b.a(fragmentManager);
                transaction.i(R.id.Container, fragment);
                transaction.d(null);
                transaction.e();
            }
            else Toast.makeText(r(),  "This store has not reviews!", Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.btn_visit_store)
        {
            // WaitActivity receives the website and image strings from the response as extras.
            Intent intent = new Intent(r(), WaitActivity.class);
            intent.putExtra("store_website", storeData.website);
            intent.putExtra("store_image", storeData.image);
            R0(intent);
        }
        else if (id == R.id.saveButton)
        {
            // Set values
            ContentValues values = new ContentValues();
            // Toggles the favourite: whether a row exists for storeId picks the branch, and the
            // label switches so it agrees with the check StoreDetailsResponseHandler made.
            if (databaseHelper.isFavourite(storeId))
            {
                // Remove from favourite
                SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                // The id is passed as a bound argument rather than concatenated into the SQL.
                writableDatabase.execSQL("DELETE FROM  favourite  WHERE stor_id = ?", new Object[]{storeId});
                writableDatabase.close();
                saveStoreButton.setText(P(R.string.save_store));
                Toast.makeText(r(), P(R.string.favourite_remove), Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Add to favourite
                values.put("stor_id", storeId);
                values.put("stor_name", storeData.name);
                values.put("stor_description", storeData.description);
                values.put("image", storeData.image);
                values.put("stor_rating", storeData.rating);
                values.put("stor_total_reviews", storeData.totalReviews);
                values.put("stor_total_products", storeData.totalProducts);
                values.put("stor_created_at", storeData.createdAt);

                SQLiteDatabase db = databaseHelper.getWritableDatabase();
                db.insert("favourite", null, values);

                saveStoreButton.setText(P(R.string.save_store_already));
                Toast.makeText(r(), P(R.string.favourite_add), Toast.LENGTH_SHORT).show();

            }
        }
        else if (id == R.id.btn_add_store)
        {
            // Only signed-in users reach AddStoreFragment, which replaces R.id.Container like the
            // other navigation branches.
            if(app.isLoggedIn())
            {
                AddStoreFragment fragment = new AddStoreFragment();

                d.m.b.a transaction = new d.m.b.a(fragmentManager);
                transaction.i(R.id.Container, fragment);
                transaction.d(null);
                transaction.e();
            }
            else
            {
                // Show message
                Toast.makeText(r(),  "Please Sign-in for add store.", Toast.LENGTH_LONG).show();
            }
        }
        else if (id == R.id.btn_cr)
        {
            // The mailto: URI is addressed to R.string.support_email, with a fixed subject and
            // body. The catch turns an ActivityNotFoundException from starting the chooser into a
            // toast.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"+L().getString(R.string.support_email))); // only email apps should handle this
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Claim or Report");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "My email's body");

            try
            {
                R0(Intent.createChooser(emailIntent, "Send email using..."));
            }
            catch (android.content.ActivityNotFoundException ex)
            {
                Toast.makeText(r(), "No email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * s0 calls f() and v0 calls u() on ((d.b.c.l) r()).L(), and v0 also dismisses the progress
     * dialog.
     */
    @Override
    public void s0()
    {
        Q = true;
        ((d.b.c.l)r()).L().f();
    }

    @Override
    public void v0()
    {
        progressDialog.dismiss();
        ((d.b.c.l)r()).L().u();
        Q = true;
    }

    private b.g.b.b.a.g_2 getAdSize(){

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = r().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // adView is the FrameLayout container, not bannerAdView. In e0 it was only just inflated,
        // so its width is normally 0 and the screen width is used.
        float adWidthPixels = adView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels become density-independent units with truncation: 1440 px at density 3.5 gives
        // exactly 411, and 1080 px at 2.75 gives 392.7, passed as 392.
        int adWidth = (int) (adWidthPixels / density);

        return b.g.b.b.a.g_2.a(r(), adWidth);
    }


}
