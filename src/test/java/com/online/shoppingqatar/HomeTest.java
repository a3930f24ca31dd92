/*
 * Drives the home screen: search validation and the offline check, the buttons that open listings
 * and sign-in, the sign-out confirmation, and the rate prompt shown on back. Each test opens a
 * fresh HomeActivity. Started intents are checked through next or the shadow, messages through
 * toast, and dialogs through Robolectric's dialog shadows.
 */
package com.online.shoppingqatar;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    @Test
    public void searchNeedsTextAndANetwork() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, "Search jobs");
        // An empty query sets an error on the search field and also shows a toast.
        assertEquals("Seaarch text required!", ((EditText) home.findViewById(R.id.search_query)).getError().toString());
        assertEquals("please write search text", toast());
        // With no active network and a non-empty query, only the connection check can stop the
        // search. The connection toast and the empty start queue prove it did.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        type(home, R.id.search_query, "Laptop");
        click(home, "Search jobs");
        assertEquals(home.getString(R.string.conne_msg1), toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void latestButtonsOpenTheMainListings() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, "Latest stores");
        Activity main = next(home);
        assertTrue(main instanceof MainActivity);
        await(() -> text(main).contains("Stores\nReviews\n"));
        // The home screen stays usable after starting one listing, so a second button is clicked
        // on the same instance.
        click(home, "Latest jobs");
        assertTrue(next(home) instanceof MainActivity);
    }

    @Test
    public void signInLinkOpensSignInOrSignsOut() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, "Sign in");
        assertTrue(next(home) instanceof SignInActivity);
        signIn();
        HomeActivity signedIn = open(HomeActivity.class, null);
        click(signedIn, "Sign out");
        // The negative button must leave the session in place. Only Yes, through yes, clears it
        // and starts a screen offering Sign in again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertTrue(MyApplication.getInstance().isLoggedIn());
        click(signedIn, "Sign out");
        yes();
        assertFalse(MyApplication.getInstance().isLoggedIn());
        assertTrue(text(next(signedIn)).contains("Sign in"));
    }

    @Test
    public void backAsksToRateThenCloses() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Rate starts a market intent for this package without closing home. Only close finishes
        // the activity and dismisses the dialog.
        rate.findViewById(R.id.dialogRate).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), market.getDataString());
        rate.findViewById(R.id.dialogClose).performClick();
        assertTrue(home.isFinishing());
        assertFalse(rate.isShowing());
    }
}
