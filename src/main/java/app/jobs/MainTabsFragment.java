/*
 * Builds the main tabbed screen, with a ViewPager of two pages (LatestFragment, then
 * ReviewFeedFragment) linked to a TabLayout, a heading naming the app's country, an optional
 * banner ad and, for signed-in users, buttons for their reviews and for adding a review. The
 * add-review dialog gets this fragment and request code 74000. W acts only on that code with
 * result 200, and an "add" result rebuilds the whole screen by placing a fresh MainTabsFragment in
 * R.id.Container. viewPager and tabLayout are static, so all instances share them and each e0 call
 * replaces them.
 */
package app.jobs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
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
import app.util.AppConfig;

public class MainTabsFragment extends d.m.b.l implements BackPressListener, View.OnClickListener
{
    // General
    public final String tag = MainTabsFragment.class.getSimpleName();


    /**
     * Static, so every instance and the Runnable posted in e0 see the views from the most recent
     * e0 call.
     */
    public static ViewPager viewPager;
    public static TabLayout tabLayout;
    public ImageButton userReviewsButton, addReviewButton;
    public TextView searchHeading;
    public MyApplication app;
    public LinearLayout userOptions;
    public FragmentManager fragmentManager;

    /**
     * Stays null unless AppConfig.bannerStatus is "1" when e0 runs.
     */
    public b.g.b.b.a.i_2 adView;

    //admob banner ads
    public LinearLayout adLayout;
    public FrameLayout adContainer;


    @Override
    public void W(int requestCode, int resultCode, Intent data)
    {
        super.W(requestCode, resultCode, data);

        // Check result
        if(resultCode == 200 && requestCode == 74000)
        {
            // Log
            Log.d(tag, "EXTRA: " + data.getStringExtra("store_id") + "Comment Mood: " + data.getStringExtra("store_name"));

            // Only the value "add" rebuilds the screen, and any other comm_mood leaves the current
            // fragment in place. The new instance goes into R.id.Container through d(null) and
            // then e(), the same sequence onClick uses.
            if (data.getStringExtra("comm_mood").equals("add"))
            {
                // Refresh
                MainTabsFragment fragment = new MainTabsFragment();
                d.m.b.h0 transaction = new d.m.b.a(fragmentManager);
                transaction.i(R.id.Container, fragment);
                transaction.d(null);
                transaction.e();
            }
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View e0(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState)
    {

        // Inflating the layout for this fragment
        View rootView = inflater.inflate(R.layout.row_main_layout, container, false);

        // General references
        app = MyApplication.getInstance();
        // Kept for the container swaps in W and onClick and for X0 when showing AddReviewFragment.
        fragmentManager = r().G();

        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewpager);
        MainPagerAdapter adapter = new MainPagerAdapter(t());
        viewPager.setAdapter(adapter);


        adLayout = rootView.findViewById(R.id.ad_layout);
        adContainer = rootView.findViewById(R.id.adView);


        // Admob Adaptive Banner
        if (AppConfig.bannerStatus.equals("1"))
        {
            adView = new b.g.b.b.a.i_2(r());
            adView.setAdUnitId(L().getString(R.string.admob_banner_id));
            adContainer.addView(adView);
            b.g.b.b.a.f_2.a builder = new b.g.b.b.a.f_2.a();
            b.g.b.b.a.f_2 adRequest = new b.g.b.b.a.f_2(builder);

            DisplayMetrics outMetrics = new DisplayMetrics();
            r().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

            // Converts the screen width from pixels to density-independent units with truncation:
            // a 1080-pixel screen at density 2.625 gives 411.43, stored as 411, which g_2.a then
            // receives.
            int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
            b.g.b.b.a.g_2 adSize = b.g.b.b.a.g_2.a(r(), adWidth);

            adView.setAdSize(adSize);
            adView.b(adRequest);
            adView.setAdListener(new MainBannerAdListener(this));
        }
        else adLayout.setVisibility(View.GONE);




        // UI reference
        searchHeading = rootView.findViewById(R.id.search_heading);
        userReviewsButton = rootView.findViewById(R.id.button_user_reviews);
        addReviewButton = rootView.findViewById(R.id.btn_add_review);
        userOptions = rootView.findViewById(R.id.user_options);

        // The heading is the fixed prefix followed by whatever MyApplication.getCountryName
        // returns.
        searchHeading.setText("Shopping in " + app.getCountryName());

        // Posting defers setupWithViewPager until the view's queue runs, after this method has
        // returned rootView. The static fields read at that moment are the ones assigned above
        // unless another instance has replaced them since.
        tabLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                tabLayout.setupWithViewPager(viewPager);
            }  // tabs would now be laid out
        });


        // Listeners are set only inside this branch, so onClick runs only for signed-in users. For
        // everyone else userOptions keeps its layout visibility and the buttons do nothing.
        if (this.app.isLoggedIn())
        {

            userOptions.setVisibility(View.VISIBLE);

            // Register click listeners
            userReviewsButton.setOnClickListener(this);
            addReviewButton.setOnClickListener(this);

        }

        return rootView;
    }

    @Override
    public void f0()
    {
        Q = true;

        // Guarded because adView exists only when the banner branch in e0 ran.
        if (adView != null) adView.a();

    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        // Each tap builds a fresh fragment. The user-reviews branch swaps R.id.Container, while
        // add-review is shown through X0 under this class's name, with 74000 as the code W later
        // checks.
        if (id == R.id.button_user_reviews)
        {
            ReviewListFragment fragment = new ReviewListFragment();

            d.m.b.h0 transaction = new d.m.b.a(fragmentManager);
            transaction.i(R.id.Container, fragment);
            transaction.d(null);
            transaction.e();
        }
        else if (id == R.id.btn_add_review)
        {
            AddReviewFragment addReviewFragment = new AddReviewFragment();
            addReviewFragment.P0(this, 74000);
            addReviewFragment.X0(fragmentManager, getClass().getName());
        }
    }




    @Override
    public boolean onBackPressed()
    {
        return true;
    }


    /*********** Adapter class extends with FragmentPagerAdapter to render view-pager with in tabs *************/

    public class MainPagerAdapter extends d.m.b.e0
    {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @SuppressWarnings("deprecation")
        @Override
        public d.m.b.l f(int i)
        {
            // Only positions 0 and 1 are requested because c() returns 2. The default case also
            // yields a ReviewFeedFragment, and each call builds a new instance.
            switch (i)
            {
                case 0:
                    return new LatestFragment();
                case 1:
                    return new ReviewFeedFragment();
                default:
                    return new ReviewFeedFragment();
            }
        }

        @Override
        public int c()
        {
            // Must stay in step with the cases in f and d. Raising it past 2 would add extra
            // ReviewFeedFragment pages with null titles.
            return 2;
        }

        @Override
        public CharSequence d(int position)
        {
            // Titles come from string resources, and any position other than 0 or 1 falls through
            // to null.
            switch (position)
            {
                case 0:
                    return L().getString(R.string.stab_1);
                case 1:
                    return L().getString(R.string.stab_2);
                default:
                    break;
            }
            return null;
        }
    }

    /**
     * s0 and v0 both set the title from R.string.default_title through ((d.b.c.l) r()).L(), and
     * only s0 then calls u().
     */
    @Override
    public void s0()
    {
        Q = true;
        ((d.b.c.l)r()).L().s(P(R.string.default_title));
        ((d.b.c.l)r()).L().u();
    }

    @Override
    public void v0()
    {
        Q = true;
        ((d.b.c.l)r()).L().s(P(R.string.default_title));
    }



}
