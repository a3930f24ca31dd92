/*
 * Checks the main screen's navigation drawer: the rows it lists when signed out and when signed
 * in, the intent each outside row starts, and the keep-screen-on switch. row opens a fresh main
 * screen, clicks a drawer row and returns the started intent without opening it. The tests
 * therefore inspect only action, data and extras.
 */
package com.online.shoppingqatar;

import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;
import org.junit.Test;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTest {
    /** The intent that a drawer row starts. */
    static Intent row(String row) {
        // A new activity per call keeps intents started by earlier clicks out of this shadow's
        // queue.
        MainActivity main = open(MainActivity.class, null);
        drawer(main, row);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerShowsTheRowsOfTheLoginState() {
        MainActivity main = open(MainActivity.class, null);
        main.drawerLayout.openDrawer(Gravity.START);
        String rows = text(main);
        // Matching whole newline-joined runs checks the row order as well as presence, since text
        // emits one line per shown TextView in tree order.
        assertTrue(rows, rows.contains("Guest\n") && rows.contains("Sign in\nLatest jobs\nSearch by category\nFavourite jobs\nFavourite stores\nSettings\n"));
        assertFalse(rows.contains("Profile") || rows.contains("Add store") || rows.contains("Logout"));
        // signIn only stores the session, so a new MainActivity is opened to build the drawer for
        // the signed-in state. The header is expected to show the stored name capitalised.
        signIn();
        MainActivity in = open(MainActivity.class, null);
        in.drawerLayout.openDrawer(Gravity.START);
        rows = text(in);
        assertTrue(rows, rows.contains("Aisha\naisha@example.com\n") && rows.contains("Profile\nAdd store\nLatest jobs\n") && rows.contains("Logout\n"));
        assertFalse(rows.contains("Sign in\n"));
    }

    @Test
    public void signInRowOpensSignIn() {
        assertEquals(SignInActivity.class.getName(), row("Sign in").getComponent().getClassName());
    }

    @Test
    public void rateAppOpensTheStoreListing() {
        Intent rate = row("Rate app");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate row pins the http store address, while the share text below ends with the https
        // one.
        assertEquals("http://play.google.com/store/apps/details?id=com.online.shoppingqatar", rate.getDataString());
    }

    @Test
    public void businessDirectoryOpensItsWebsite() {
        Intent site = row("Business directory");
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://directory.example", site.getDataString());
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        Intent chooser = row("Share app");
        // Share and feedback wrap their intent in a chooser. The real intent is read from
        // EXTRA_INTENT and the chooser title from EXTRA_TITLE.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.online.shoppingqatar"));
    }

    @Test
    public void feedbackWritesToTheFeedbackAddress() {
        Intent chooser = row("Feedback");
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Feedback", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("mailto", send.getScheme());
        assertEquals("feedback@example.com", send.getData().getSchemeSpecificPart());
    }

    @Test
    public void keepScreenOnSwitchHoldsTheScreenOn() {
        MainActivity main = open(MainActivity.class, null);
        drawer(main, "Keep screen on");
        // The first click on the row sets the flag and a second click on the same label clears it.
        // Masking with FLAG_KEEP_SCREEN_ON ignores all other window flags.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        click(main, "Keep screen on");
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
