/*
 * Builds a three-page tab screen for jobs and reviews, with an optional banner ad and, for
 * logged-in users, buttons that open the review list or the add-review dialog. Inflation sets up
 * the pager with JobsPagerAdapter, defers binding the tabs to it, builds a banner sized to the
 * screen width when the ads flag is "1", and wires the buttons. onClick opens the add-review
 * dialog with request code 74000, and W reacts to that code with result 200. tabLayout and
 * viewPager are static, so all instances share them and the latest inflation wins.
 */
package app.jobs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.online.shoppingqatar.MyApplication;
import com.online.shoppingqatar.R;

import app.listeners.BackPressListener;
import app.support.Helpers;
import app.util.AppConfig;
import b.g.b.b.a.f_2;
import b.g.b.b.a.g_2;
import b.g.b.b.a.i_2;

public class JobsTabsFragment extends d.m.b.l implements BackPressListener, View.OnClickListener {

    /**
     * Used as the log tag and passed to the banner listener; its value is CategoryFragment's
     * simple name, not this class's.
     */
    public final String tag = CategoryFragment.class.getSimpleName();
    /**
     * Static and overwritten on each inflation; the posted binding and the adapter's c() read it.
     */
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    public MyApplication app;
    public FragmentManager fragmentManager;
    public FrameLayout adContainer;
    public LinearLayout adLayout;
    /**
     * Stays null unless ads are enabled, which is why f0 checks it.
     */
    public i_2 adView;
    public TextView searchHeading;
    public ImageButton  reviewsButton;
    public ImageButton addReviewButton;
    public LinearLayout userOptions;

    @Override
    public void W(int requestCode, int resultCode, Intent data) {
        super.W(requestCode, resultCode, data);
        // Result of the add-review dialog
        if (resultCode == 200 && requestCode == 74000) {
            String storeId = data.getStringExtra("store_id");
            String storeName = data.getStringExtra("store_name");
            String mood = data.getStringExtra("comm_mood");
            String log = Helpers.newBuilder("EXTRA: ").append(storeId)
                .append("Comment Mood: ").append(storeName).toString();
            Log.d(tag, log);
            // Only the "add" mood builds a new JobsTabsFragment into a transaction on
            // R.id.Container, using the stored fragmentManager.
            if (mood.equals("add")) {
                JobsTabsFragment fragment = new JobsTabsFragment();
                final FragmentManager fragmentManager = this.fragmentManager;
                d.m.b.h0 transaction = new d.m.b.a(fragmentManager);
                transaction.i(R.id.Container, fragment);
                transaction.d(null);
                transaction.e();
            }
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View e0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.row_main_layout, container, false);
        app = MyApplication.getInstance();
        // Kept for the transactions in W and onClick and for showing the add-review dialog.
        fragmentManager = r().G();
        tabLayout = v.findViewById(R.id.tabs);
        viewPager = v.findViewById(R.id.viewpager);
        viewPager.setAdapter(new JobsPagerAdapter(t()));

        adLayout = v.findViewById(R.id.ad_layout);
        adContainer = v.findViewById(R.id.adView);

        // Any value other than "1" hides the ad area and leaves adView null.
        if (AppConfig.adsEnabled.equals("1")) {
            adView = new i_2(r());
            adView.setAdUnitId(L().getString(R.string.admob_banner_id));
            adContainer.addView(adView);
            f_2.a builder = new f_2.a();
            f_2 request = new f_2(builder);
            Display display = r().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = Helpers.getDisplayMetrics(display);
            float density  = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // Dividing pixels by density gives the width in dp, truncated by the cast: 1080 px at
            // density 2.75 is 392.7, so 392.
            int adWidth = (int) (adWidthPixels / density);
            g_2 adSize = g_2.a(r(), adWidth);
            adView.setAdSize(adSize);
            adView.b(request);
            adView.setAdListener(new BannerAdLayoutListener(this, tag, adLayout));
        } else {
            adLayout.setVisibility(View.GONE);
        }

        searchHeading = v.findViewById(R.id.search_heading);
        reviewsButton = v.findViewById(R.id.button_user_reviews);
        addReviewButton = v.findViewById(R.id.btn_add_review);
        userOptions = v.findViewById(R.id.user_options);

        searchHeading.setText(Helpers.newBuilder("Jobs in ").append(app.capitalize(app.getCountryName())).toString());
        // setupWithViewPager runs later through post, not during inflation; the Runnable reads the
        // static fields, so it binds whatever they hold when it runs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });

        // Listeners are set only here, so for logged-out users onClick never fires for either
        // button.
        if (app.isLoggedIn()) {
            userOptions.setVisibility(View.VISIBLE);
            reviewsButton.setOnClickListener(this);
            addReviewButton.setOnClickListener(this);
        }
        return v;
    }

    @Override
    public void f0() {
        this.Q = true;
        if (adView != null) {
            adView.a();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_user_reviews:
                ReviewListFragment fragment = new ReviewListFragment();
                final FragmentManager fragmentManager = this.fragmentManager;
                d.m.b.h0 transaction = new d.m.b.a(fragmentManager);
                transaction.i(R.id.Container, fragment);
                transaction.d(null);
                transaction.e();
                break;
            case R.id.btn_add_review:
                AddReviewFragment addReviewFragment = new AddReviewFragment();
                // 74000 is the request code W checks for.
                addReviewFragment.P0(this, 74000);
                addReviewFragment.X0(this.fragmentManager, this.getClass().getName());
                break;
            default:
                break;
        }
    }

    @Override
    public void s0() {
        this.Q = true;
        d.b.c.l act = (d.b.c.l) r();
        act.L().s(P(R.string.job_default_title));
        act.L().u();
    }

    @Override
    public void v0() {
        this.Q = true;
        d.b.c.l act = (d.b.c.l) r();
        act.L().s(P(R.string.job_default_title));
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * Has a fixed three pages. Any position past 1 returns a new ReviewFeedFragment.
     */
    public class JobsPagerAdapter extends d.m.b.e0 {

        public JobsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each call builds a new fragment; nothing is cached here.
         */
        @Override
        public d.m.b.l f(int position) {
            switch (position) {
                case 0:
                    return new JobListFragment();
                case 1:
                    return new LatestFragment();
                case 2:
                    return new ReviewFeedFragment();
                default:
                    return new ReviewFeedFragment();
            }
        }

        @Override
        public int c() {
            // Both branches give 3, so the count never depends on tabLayout.
            return tabLayout == null ? 3 : 3;
        }

        @Override
        public CharSequence d(int position) {
            switch (position) {
                case 0:
                    return JobsTabsFragment.this.L().getString(R.string.jtab_1);
                case 1:
                    return JobsTabsFragment.this.L().getString(R.string.jtab_2);
                case 2:
                    return JobsTabsFragment.this.L().getString(R.string.jtab_3);
                default:
                    break;
            }
            // Positions outside 0 to 2 get a null title.
            return null;
        }
    }

}
