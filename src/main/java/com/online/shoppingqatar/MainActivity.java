/*
 * Hosts the app's main screen: a toolbar, a navigation drawer and one container, R.id.Container,
 * whose fragment depends on the launching intent and on drawer choices. onCreate reads the
 * as_extra, extra_revi_id and notification_extras extras. Only on first creation, it picks one of
 * three starting fragments: ReviewFragment for a notification, AddStoreFragment when opened with
 * the home marker, or MainTabsFragment otherwise. Login state read from MyApplication decides
 * which drawer items stay visible and whether the header shows the stored name, email and image.
 * The options menu holds a search box that opens SearchResultActivity, and drawer logout clears
 * the stored user data and returns to HomeActivity.
 */
package com.online.shoppingqatar;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import app.jobs.AddStoreFragment;
import app.jobs.CategoryFragment;
import app.jobs.FavouriteJobFragment;
import app.jobs.FavouriteStoreFragment;
import app.jobs.JobsTabsFragment;
import app.jobs.MainTabsFragment;
import app.jobs.ReviewFragment;
import app.model.NotificationItem;
import app.util.AppConfig;
import app.listeners.AppConfigCallback;
import app.listeners.BackPressListener;
import app.listeners.KeepScreenOnListener;

import b.o.a.t;
import b.o.a.x;
import b.p.a.c.d_2;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.b.c.l;

import java.util.ArrayList;

public class MainActivity extends l {
    public Toolbar toolbar;
    public FragmentManager fragmentManager;
    public MyApplication app;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    /**
     * Review id from extra_revi_id; 0 when the extra is absent, and only a value above 0 can
     * select the notification start.
     */
    public Long reviId;
    /**
     * Starts empty, but onCreate replaces it with null whenever the intent has no
     * notification_extras extra.
     */
    public ArrayList<NotificationItem> notificationExtras = new ArrayList<>();
    public final String logTag = MainActivity.class.getSimpleName();
    /**
     * Source marker from as_extra; empty when absent, and only the value home_activity_extra
     * selects the add-store start.
     */
    public String asExtra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        if (intent != null) {
            asExtra = intent.hasExtra("as_extra") ? getIntent().getStringExtra("as_extra") : "";
            reviId = intent.hasExtra("extra_revi_id") ? intent.getLongExtra("extra_revi_id", 0L) : 0L;
            // The cast is unchecked: whatever Serializable is stored under notification_extras is
            // taken as a list of NotificationItem.
            notificationExtras = intent.hasExtra("notification_extras") ? (ArrayList<NotificationItem>) intent.getSerializableExtra("notification_extras"): null;
            Log.d(logTag, " Revi ID: " +  reviId + " NOTIFICATION EXTRA: " +  notificationExtras);
        }

        toolbar = findViewById(R.id.toolbar);

        P(toolbar);

        app = MyApplication.getInstance();

        fragmentManager = G();

        navigationView = findViewById(R.id.navigation_view);

        drawerLayout = findViewById(R.id.drawer_layout);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        toolbar.setTitle(getString(R.string.default_title));

        // Skipped when the activity is recreated, for example after rotation, because the fragment
        // manager restores the container's fragments itself.
        if (savedInstanceState == null) {

            // Example: reviId 42, a non-null list and asExtra "" open the review. The same id with
            // asExtra home_activity_extra falls through to the last branch, because the middle
            // test also needs reviId 0.
            if (reviId > 0 && notificationExtras != null && !asExtra.equals("home_activity_extra")) {

                Log.e(logTag, "notification condition true");

                d.m.b.l fragment = new ReviewFragment();
                Bundle bundle = new Bundle();
                // The review id is handed on as a String under revi_id, not as the long it was
                // read as, together with the original extras list.
                bundle.putString("revi_id",String.valueOf(reviId));
                bundle.putSerializable("notification_extras",notificationExtras);
                fragment.I0(bundle);
                d.m.b.a transaction = new d.m.b.a(fragmentManager);
                transaction.h(R.id.Container, fragment, "notification_fragment", 2);
                transaction.d("notification_fragment");
                transaction.e();


            } else if (reviId == 0 && asExtra.equals("home_activity_extra")) {

                d.m.b.l fragment = new AddStoreFragment();
                Bundle bundle = new Bundle();
                // The home marker is forwarded unchanged to AddStoreFragment under the same
                // as_extra key.
                bundle.putString("as_extra","home_activity_extra");
                fragment.I0(bundle);
                d.m.b.a transaction = new d.m.b.a(fragmentManager);
                transaction.i(R.id.Container, fragment);
                transaction.e();



            } else {

                // Fallback start for every other combination of reviId and asExtra.
                MainTabsFragment mainTabsFragment = new MainTabsFragment();
                d.m.b.a transaction = new d.m.b.a(fragmentManager);
                transaction.i(R.id.Container, mainTabsFragment);
                transaction.d(null);
                transaction.e();
            }
        }


        // Navigation View Item Selected Listener
        // to handle the item click of the navigation menu
        navigationView.setNavigationItemSelectedListener(new NavigationView.a() {

            // This method will trigger on item Click of navigation menu
            @Override
            public boolean C(MenuItem menuItem) {

                // Each branch either starts an activity or an external intent, or puts one new
                // fragment into R.id.Container. An unrecognised item id shows a toast, and the
                // drawers are closed afterwards in every case.
                if (menuItem.getItemId() == R.id.menu_go_profile) {

                    startActivity(new Intent(MainActivity.this, ProfileActivity.class));

                }  else if (menuItem.getItemId() == R.id.menu_go_settings) {
                    startActivity(new Intent(MainActivity.this, GeneralSettingActivity.class));

                } else if (menuItem.getItemId() == R.id.menu_go_signin) {

                    startActivity(new Intent(MainActivity.this, SignInActivity.class));

                } else if (menuItem.getItemId() == R.id.menu_go_privacy_policy) {

                    startActivity(new Intent(MainActivity.this, PrivacyPolicyActivity.class));

                } else if (menuItem.getItemId() == R.id.menu_go_rate_app) {

                    // The listing address is built from the runtime package name, so it follows
                    // whatever application id is installed.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));

                    startActivity(intent);

                } else if (menuItem.getItemId() == R.id.menu_go_qatarlistings_com) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://directory.example"));

                    startActivity(intent);

                } else if (menuItem.getItemId() == R.id.menu_go_share) {

                    Intent intent = new Intent(Intent.ACTION_SEND);

                    intent.setType("text/plain");
                    // The shared text uses the same package-based listing address as the rate-app
                    // item.
                    intent.putExtra(Intent.EXTRA_TEXT, "Try out this new and cool app, Available at google playstore : " + "https://play.google.com/store/apps/details?id=" + getPackageName());

                    startActivity(Intent.createChooser(intent, "Share via"));

                } else if (menuItem.getItemId() == R.id.menu_go_feedback) {

                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle
                    // mailto; the recipient comes from a string resource.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.important_email_address), null));

                    startActivity(Intent.createChooser(intent, "Feedback"));

                } else if (menuItem.getItemId() == R.id.menu_go_logout) {
                    // Only asks for confirmation here; the stored login state changes in the
                    // dialog's Yes handler.
                    showLogOutDialog();

                } else if (menuItem.getItemId() == R.id.menu_go_latest_job) {
                    new d.m.b.a(fragmentManager).i(R.id.Container, new JobsTabsFragment()).d(null).e();

                } else if (menuItem.getItemId() == R.id.menu_go_category) {
                    new d.m.b.a(fragmentManager).i(R.id.Container, new CategoryFragment()).d(null).e();

                } else if (menuItem.getItemId() == R.id.menu_go_favourite_job) {
                    new d.m.b.a(fragmentManager).i(R.id.Container, new FavouriteJobFragment()).d(null).e();

                } else if (menuItem.getItemId() == R.id.menu_go_favourite_store) {
                    new d.m.b.a(fragmentManager).i(R.id.Container, new FavouriteStoreFragment()).d(null).e();

                } else if (menuItem.getItemId() == R.id.menu_go_add_store) {

                    new d.m.b.a(fragmentManager).i(R.id.Container, new AddStoreFragment()).d(null).e();

                } else {
                    Toast.makeText(MainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }

                // Closing drawer on item click
                drawerLayout.closeDrawers();
                return false;
            }
        });

        // Initializing Drawer Layout and ActionBarToggle
        d.b.c.c_2 actionBarDrawerToggle = new d.b.c.c_2(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void c(View drawerView) {
                // Drawer opened: move the indicator to its open position and update its description
                e(1.0F);
                if (e) {
                    a.d(g);
                }
            }

            @Override
            public void d(View drawerView) {
                // Drawer closed: move the indicator to its closed position and update its description
                e(0.0F);
                if (e) {
                    a.d(f);
                }
            }
        };

        // Logged out hides profile, logout and add-store; logged in hides only sign-in. Either
        // way, one of sign-in and logout is hidden.
        if (!app.isLoggedIn()) {

            navigationView.getMenu().findItem(R.id.menu_go_profile).setVisible(false);
            navigationView.getMenu().findItem(R.id.menu_go_logout).setVisible(false);
            navigationView.getMenu().findItem(R.id.menu_go_add_store).setVisible(false);
        } else {
            navigationView.getMenu().findItem(R.id.menu_go_signin).setVisible(false);
        }

        // The first child is taken as the drawer header; the lookups below expect header_name,
        // header_email, header_image and screen_on_switch inside it.
        View headerView = navigationView.t.o.getChildAt(0);

        // When logged out, the name, email and image views keep their layout defaults.
        if (app.isLoggedIn()) {
            TextView userName = (TextView) headerView.findViewById(R.id.header_name);

            TextView email = (TextView) headerView.findViewById(R.id.header_email);

            ShapedImageView userImage = (ShapedImageView) headerView.findViewById(R.id.header_image);

            // A stored name such as "aNNA" is shown as "Anna" through capitalize; an empty stored
            // name shows as empty.
            userName.setText(app.capitalize(app.getUserName()));
            // Also reassigns app.prefs as a side effect. The email comes from the same preferences
            // file that saveUser writes, and defaults to empty.
            email.setText((app.prefs = app.getSharedPreferences(app.prefsName, MODE_PRIVATE)).getString("email", ""));

            // Skipped when no image URL is stored, as after logout, where saveUser writes an empty
            // string.
            if (!app.getUserImage().isEmpty()) {
                x requestCreator = t.g(this)
                        .e(app.getUserImage());
                requestCreator.c(R.mipmap.ic_launcher);
                requestCreator.b(userImage, null);
            }
        }

        SwitchCompat switchCompat = headerView.findViewById(R.id.screen_on_switch);

        // The switch listener is given this activity; what a toggle does is decided in
        // KeepScreenOnListener.
        switchCompat.setOnCheckedChangeListener(new KeepScreenOnListener(this));

        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        // Sync the indicator with the drawer's current state
        DrawerLayout toggleDrawer = actionBarDrawerToggle.b;
        // An absent start drawer counts as closed, so the 0 branch runs.
        View startDrawer = toggleDrawer.d(Gravity.START);
        if (startDrawer != null ? toggleDrawer.m(startDrawer) : false) {
            actionBarDrawerToggle.e(1.0F);
        } else {
            actionBarDrawerToggle.e(0f);
        }
        if (actionBarDrawerToggle.e) {
            d.b.e.a.d_2 arrow = actionBarDrawerToggle.c;
            int res;
            DrawerLayout dl = actionBarDrawerToggle.b;
            View drawerView = dl.d(Gravity.START);

            // Picks the same description resource as the open and closed overrides above: g when
            // the start drawer is open, f otherwise.
            if (drawerView != null ? dl.m(drawerView) : false) {
                res = actionBarDrawerToggle.g;
            } else {
                res = actionBarDrawerToggle.f;
            }

            // The warning is logged at most once per toggle, because the flag tested here is set
            // right after logging.
            if (!actionBarDrawerToggle.h && !actionBarDrawerToggle.a.b()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon" + " is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                actionBarDrawerToggle.h = true;
            }

            actionBarDrawerToggle.a.a(arrow, res);
        }

        // The returned instance is discarded; the call is made only for its side effect of
        // creating the analytics instance for this context.
        FirebaseAnalytics.getInstance(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        this.getMenuInflater().inflate(R.menu.menu_main_shop, menu);

        final MenuItem searchItem = menu.findItem(R.id.search);
        // The action view is cast to the androidx SearchView, so menu_main_shop must declare that
        // class for the search item.
        final SearchView searchView = (SearchView) searchItem.getActionView();
        // Configure the search info and add any event listeners...

        searchItem.setIcon(getResources().getDrawable(R.drawable.ic_search));
        searchView.setQueryHint(getResources().getString(R.string.menu_search_shop));


        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus collapses the search item. Submitting a query also reaches this
                // branch, because onQueryTextSubmit clears focus after starting the search.
                if (!hasFocus) {
                    searchItem.collapseActionView();
                    searchView.B("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.l() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty query returns false and starts nothing.
                if (query.length() == 0) {

                    return false;
                }

                Intent intent = new Intent(MainActivity.this, SearchResultActivity.class);
                // The query goes under SearchManager.QUERY, the standard key for search text.
                intent.putExtra(SearchManager.QUERY, query);
                startActivity(intent);
                searchView.clearFocus();

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView's default handling;
                // nothing is filtered while the user types.
                return false;
            }
        });

        // Returning the superclass result keeps its decision on whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds a dialog with no title over a transparent window, so the custom layout's own
     * background shows. Cancel only dismisses, and because the dialog is cancelable, back or a tap
     * outside also dismisses it.
     */
    private void showLogOutDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_log_out_dialog);

        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                dialog.dismiss();

            }

        });

        ((Button) dialog.findViewById(R.id.btnYes)).setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Clears the login flag, resets lastTime to 0 and blanks user_id, user_name, email
                // and user_image. Afterwards isLoggedIn returns false and the four user getters
                // return empty strings.
                app.setLoggedIn(false);

                app.setLastTime(0L);

                app.saveUser("","","","");

                startActivity(new Intent(MainActivity.this, HomeActivity.class));

                // Finishing removes this activity, so back from HomeActivity does not
                // return to the logged-in drawer.
                finish();

            }

        });

        dialog.show();

    }

    @Override
    public void onBackPressed() {

        // A fragment in R.id.Container that implements BackPressListener and returns true from
        // onBackPressed sends the user to HomeActivity instead of taking the normal back step, and
        // this activity is not finished on that path. Any other fragment, or a false result, gets
        // the default back behaviour.
        d.m.b.l currentFragment = G().H(R.id.Container);

        if (currentFragment instanceof BackPressListener && ((BackPressListener) currentFragment).onBackPressed()) {

            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);

        } else {

            super.onBackPressed();
        }
    }

    /**
     * Static, so the caller passes the activity, which is handed only to AppConfigCallback. The
     * device id from AppConfig is appended to the query string of the request.
     */
    public static void fetchAppDetail(MainActivity mainActivity) {
        String url = "http://api.example/apps/get/app-detail&app_id=YOUR_APP_ID&devi_id=" + AppConfig.deviceId;

        d_2 request = d_2.g(url);
        request.j("GET");
        request.k = 2 * 60000;
        request.f = new AppConfigCallback(mainActivity);
        request.h();
    }

    /**
     * These three lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
