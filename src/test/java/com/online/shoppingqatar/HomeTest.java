package com.online.shoppingqatar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    static Activity search(HomeActivity home, String query) throws Exception {
        ((EditText) home.findViewById(R.id.search_query)).setText(query);
        home.findViewById(R.id.btn_search_job).performClick();
        return next(home);
    }

    @Test
    public void searchByKeywordListsMatchingJobs() throws Exception {
        Activity results = search(open(HomeActivity.class, null), "Laptop");
        assertTrue(results instanceof SearchJobsActivity);
        await(() -> text(results).contains("Laptop Pro 5\nDoha Electronics 1\n"));
        assertEquals("Laptop", results.getTitle().toString());
        assertFalse(text(results).contains("Smartphone"));
    }

    @Test
    public void searchNeedsTextAndANetwork() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, "Search jobs");
        assertEquals("Seaarch text required!", ((EditText) home.findViewById(R.id.search_query)).getError().toString());
        assertEquals("please write search text", ShadowToast.getTextOfLatestToast());
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((EditText) home.findViewById(R.id.search_query)).setText("Laptop");
        click(home, "Search jobs");
        assertEquals(home.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void latestButtonsOpenTheMainListings() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, "Latest stores");
        Activity main = next(home);
        assertTrue(main instanceof MainActivity);
        await(() -> text(main).contains("Stores\nReviews\n"));
        click(home, "Latest jobs");
        assertTrue(next(home) instanceof MainActivity);
    }

    @Test
    public void addStoreNeedsSignInThenOpensTheForm() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, "Add store");
        assertEquals("Please sign-up for add store", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        signIn();
        click(home, "Add store");
        Activity main = next(home);
        assertEquals("home_activity_extra", main.getIntent().getStringExtra("as_extra"));
        await(() -> main.findViewById(R.id.edit_store_name) != null);
    }

    @Test
    public void signInLinkOpensSignInOrSignsOut() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, "Sign in");
        assertTrue(next(home) instanceof SignInActivity);
        signIn();
        HomeActivity signedIn = open(HomeActivity.class, null);
        click(signedIn, "Sign out");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertTrue(MyApplication.getInstance().isLoggedIn());
        click(signedIn, "Sign out");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(MyApplication.getInstance().isLoggedIn());
        assertTrue(text(next(signedIn)).contains("Sign in"));
    }

    @Test
    public void backAsksToRateThenCloses() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.dialogRate).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), market.getDataString());
        rate.findViewById(R.id.dialogClose).performClick();
        assertTrue(home.isFinishing());
        assertFalse(rate.isShowing());
    }
}
