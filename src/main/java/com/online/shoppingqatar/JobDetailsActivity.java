/*
 * Shows one job's details. onCreate reads the job_id extra, optionally builds a banner sized to
 * the screen, binds the views and, when online, requests the job-detail URL with a
 * JobDetailsResponseHandler given this activity. jobDetails starts as an empty Job, and the save,
 * apply, website and share actions read whatever fields it holds at click time. Saving toggles a
 * favourite_job row keyed by job_id. Both apply and the website link go through openWebsite, and
 * the share menu builds plain text from the same fields.
 */
package com.online.shoppingqatar;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import b.g.b.b.a.f_2;
import b.g.b.b.a.i_2;
import app.listeners.JobDetailsBannerListener;
import app.listeners.JobDetailsResponseHandler;
import app.model.Job;
import app.db.FavouriteDatabaseHelper;
import app.util.AppConfig;
import app.util.NetworkUtil;
import b.j.a.a.d_2;
import app.support.Helpers;

import d.b.c.l;

public class JobDetailsActivity extends l {

    public final String TAG = JobDetailsActivity.class.getSimpleName();

    /**
     * Comes from the job_id extra; it is appended to the detail URL and used as the favourites
     * key.
     */
    public String jobId;
    /**
     * Starts as an empty placeholder and is read by every click action and by the share text.
     */
    public Job jobDetails;
    public FavouriteDatabaseHelper favouriteDb;

    public i_2 adView;
    public ScrollView scrollView;
    public FrameLayout adContainer;
    public LinearLayout adLayout;

    public TextView titleText;
    public TextView companyText;
    public TextView dateText;
    public TextView designationText;
    public TextView experienceText;
    public TextView addressText;
    public TextView vacancyText;
    public TextView emailText;
    public TextView websiteText;
    public TextView skillText;
    public TextView qualificationText;
    public TextView salaryText;
    public TextView categoryText;

    public WebView descriptionWebView;

    public Button saveButton;
    public Button applyButton;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        P(toolbar);
        if (L() != null) {
            L().n(true);
            L().o(true);
        }
        jobDetails = new Job();
        jobId = getIntent().getStringExtra("job_id");

        favouriteDb = new FavouriteDatabaseHelper(getApplicationContext());
        scrollView=(ScrollView)findViewById(R.id.scrollView);
        progressBar=(ProgressBar)findViewById(R.id.progressBar1);

        adLayout=(LinearLayout)findViewById(R.id.ad_layout);
        adContainer = (FrameLayout)findViewById(R.id.adView);
        // The banner is built only when the flag is "1"; otherwise the whole ad layout is hidden
        // and adView stays null.
        if(AppConfig.bannerAdStatus.equals("1")){
            adView = new i_2(this);
            adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
            adContainer.addView(adView);
            f_2 adRequest=new f_2(new f_2.a());

            DisplayMetrics outMetrics = Helpers.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            float density = outMetrics.density;
            // The container has not been measured yet during onCreate, so a width of 0 falls back
            // to the screen width. For example, 1080 px at density 3.0 gives 360 dp.
            float adWidthPixels =adContainer.getWidth();

            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }
            // The cast truncates: 1080 px at density 2.625 is 411.43, which becomes 411.
            int adWidth = (int) (adWidthPixels / density);
            b.g.b.b.a.g_2 adSize = b.g.b.b.a.g_2.a(this, adWidth);
            adView.setAdSize(adSize);
            adView.b(adRequest);
            adView.setAdListener(new JobDetailsBannerListener(this));
        }else{
            adLayout.setVisibility(View.GONE);
        }

        titleText = (TextView)findViewById(R.id.text_job_title);
        companyText = (TextView)findViewById(R.id.text_job_company);
        dateText = (TextView)findViewById(R.id.text_job_date);
        designationText = (TextView)findViewById(R.id.text_job_designation);
        addressText = (TextView)findViewById(R.id.text_job_address);
        websiteText = (TextView)findViewById(R.id.text_website);
        emailText = (TextView)findViewById(R.id.text_email);
        descriptionWebView = (WebView)findViewById(R.id.text_job_description);
        qualificationText = (TextView)findViewById(R.id.text_job_qualification);
        experienceText = (TextView)findViewById(R.id.text_job_experience);
        skillText = (TextView)findViewById(R.id.text_job_skill);
        vacancyText = (TextView)findViewById(R.id.text_vacancy);
        salaryText = (TextView)findViewById(R.id.text_job_salary);
        categoryText = (TextView)findViewById(R.id.text_job_category);
        saveButton = (Button)findViewById(R.id.btn_save_job);
        applyButton = (Button)findViewById(R.id.btn_apply_job);

        // The detail request runs only with a network; without one a toast is shown and the fields
        // keep their layout defaults.
        if (NetworkUtil.isNetworkAvailable(this)) {
            String url = "http://shop.example/apps/get/job-detail&prod_id="+jobId;
            new d_2().b(url, new JobDetailsResponseHandler(this));
        } else {
            showToast(getString(R.string.conne_msg1));

        }

        emailText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        websiteText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Goes through openWebsite, so it opens jobDetails.action rather than the store
                // website field.
                openWebsite(JobDetailsActivity.this);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each tap toggles the saved state: a lookup by jobId decides between delete and
                // insert, and the button text and toast follow the new state.
                ContentValues values = new ContentValues();

                SQLiteDatabase db = favouriteDb.getWritableDatabase();
                // Only whether a row exists matters, and moveToFirst returns false on an empty
                // result.
                Cursor cursor = db.rawQuery("SELECT job_id FROM favourite_job WHERE job_id=? ", new String[]{jobId});
                boolean status = cursor.moveToFirst();
                cursor.close();
                // The read handle is closed before the delete branch opens its own writable
                // handle.
                db.close();

                if (status) {
                    SQLiteDatabase deleteDb = favouriteDb.getWritableDatabase();
                    deleteDb.execSQL("DELETE FROM favourite_job  WHERE job_id = ?", new Object[]{jobId});
                    deleteDb.close();

                    saveButton.setText(getString(R.string.save_job));
                    Toast.makeText(JobDetailsActivity.this,getString(R.string.favourite_job_remove), Toast.LENGTH_SHORT).show();
                } else {
                    // The row copies jobDetails as it is at the moment of the tap, under the same
                    // job_id the lookup and delete use.
                    values.put("job_id", jobId);
                    values.put("job_company_id", jobDetails.storeId);
                    values.put("job_title", jobDetails.name);
                    values.put("job_company_name", jobDetails.storeName);
                    values.put("job_date", jobDetails.createdAt);
                    values.put("job_designation", jobDetails.designation);
                    values.put("job_location", jobDetails.cityName);

                    favouriteDb.getWritableDatabase().insert("favourite_job", null, values);
                    saveButton.setText(getString(R.string.save_job_already));
                    Toast.makeText(JobDetailsActivity.this,getString(R.string.favourite_job_add), Toast.LENGTH_SHORT).show();
                }
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checks run in order: network, then login, then action type. The "email" and
                // "call" types only show a notice, and any other type, null included, opens the
                // action link.
                if (NetworkUtil.isNetworkAvailable(JobDetailsActivity.this)) {
                if (MyApplication.getInstance().isLoggedIn()) {
                    if ("email".equals(jobDetails.actionType)){
                        Toast.makeText(JobDetailsActivity.this, "This option disable at moment!", Toast.LENGTH_SHORT).show();
                    } else if ("call".equals(jobDetails.actionType)) {
                        Toast.makeText(JobDetailsActivity.this, "This option disable at moment!", Toast.LENGTH_SHORT).show();
                    }
                    else{
                            openWebsite(JobDetailsActivity.this);
                    }
                }
                else{
                    Toast.makeText(JobDetailsActivity.this, "Please Sign in", Toast.LENGTH_SHORT).show();

                }
                } else {
                    Toast.makeText(JobDetailsActivity.this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();

                }

            }
        });
    }
    // Opens the job's link, adding http:// when it has no scheme
    public static void openWebsite(JobDetailsActivity that) {

        String url = that.jobDetails.action.trim();
        boolean missingScheme = !(url.startsWith("http://") || url.startsWith("https://"));
        url = (missingScheme) ? "http://" + url : url;
        // ACTION_VIEW throws ActivityNotFoundException if no installed app can open the parsed
        // URI.
        that.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
    public void showToast(String message) {
        Toast.makeText(JobDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the share menu; its menu_edit item triggers the share intent in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }
    @Override
    public void onDestroy() {
        // adView exists only when the banner flag was "1", hence the null check before calling it.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if(id == android.R.id.home){
            onBackPressed();
        }
        else if (id == R.id.menu_edit) {
            android.content.Intent sendIntent = new android.content.Intent();
            sendIntent.setAction(android.content.Intent.ACTION_SEND);
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, jobDetails.name+"\n"
                    +"Company Name :- "+jobDetails.storeName+"\n"
                    +"Designation :- "+jobDetails.designation+"\n"
                    +"Email :- "+jobDetails.storeEmail+"\n"
                    +"Website :- "+jobDetails.storeWebsite+"\n"
                    +"Download Application here https://play.google.com/store/apps/details?id="+getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
        else
            return super.onOptionsItemSelected(item);

        return true;
    }
}
