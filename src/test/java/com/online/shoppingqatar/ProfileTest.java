/*
 * Tests of the profile, edit-profile, settings and privacy-policy screens, most of them reached
 * through the drawer of MainActivity. The drawer helper opens a fresh MainActivity, taps a drawer
 * row and returns the activity that row started, and shown reads a TextView's text by id. The
 * profile tests capture the request log before acting and then use overTls to check the endpoint
 * path. The edit tests also check the toast, the next activity and the values stored in the
 * preferences.
 */
package com.online.shoppingqatar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {
    /**
     * Returns the activity that the tapped row started, so callers get the target screen rather
     * than MainActivity.
     */
    static Activity drawer(String row) throws Exception {
        MainActivity main = open(MainActivity.class, null);
        drawer(main, row);
        return next(main);
    }

    static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void viewMyProfile() throws Exception {
        signIn();
        // Captured before the profile opens, and later passed to overTls with the profile path.
        List<String> sent = requests();
        Activity profile = drawer("Profile");
        // The email field fills only after the profile loads, so a non-empty value marks the
        // screen as ready.
        await(() -> !shown(profile, R.id.text_email).isEmpty());
        assertTrue(overTls(sent, "/user-profile"));
        assertEquals("Aisha", shown(profile, R.id.text_name));
        assertEquals("aisha@example.com", shown(profile, R.id.text_email));
        assertEquals("qatar", shown(profile, R.id.text_country));
        assertEquals("+974 5500 1111", shown(profile, R.id.text_phone));
        assertEquals("female", shown(profile, R.id.txt_gender));
    }

    @Test
    public void editMyProfile() throws Exception {
        newUser("Sara");
        Activity profile = drawer("Profile");
        shadowOf(profile).clickMenuItem(R.id.menu_edit);
        EditProfileActivity edit = (EditProfileActivity) next(profile);
        Spinner countries = edit.findViewById(R.id.spinner_country);
        await(() -> countries.getAdapter() != null);
        // The spinner must preselect the country whose id is "2" for the new user.
        assertEquals("2", edit.countries.get(countries.getSelectedItemPosition()).id);
        type(edit, R.id.edt_name, "Sara Khan");
        List<String> sent = requests();
        click(edit, "Save");
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertTrue(overTls(sent, "/update-profile"));
        assertEquals("Your Profile Updated", toast());
        MainActivity main = (MainActivity) next(edit);
        // The header shows a lower-case "khan" rather than the typed "Khan", so the test expects
        // the saved name to come back with its case changed.
        assertEquals("Sara khan", shown(main, R.id.header_name));
    }

    @Test
    public void profileShowsAMissingPhoneAndEditRefusesATakenEmail() throws Exception {
        // The user is saved with an empty last field, which the assertion below expects to show as
        // the mobile-number prompt.
        MyApplication.getInstance().saveUser("2", "Omar", "omar@example.com", "");
        ProfileActivity profile = open(ProfileActivity.class, null);
        await(() -> !shown(profile, R.id.text_email).isEmpty());
        assertEquals("Update Mobile Number", shown(profile, R.id.text_phone));

        newUser("Layla");
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences("jobsapp", 0);
        // The stored email is read before editing, so the check after the refused save can prove
        // that the preferences were not overwritten.
        String email = prefs.getString("email", "");
        EditProfileActivity edit = open(EditProfileActivity.class, null);
        Spinner countries = edit.findViewById(R.id.spinner_country);
        await(() -> countries.getAdapter() != null);
        // This email is already held by another account, so the save is answered with the "Failed"
        // toast and no activity is started.
        type(edit, R.id.edt_email, "aisha@example.com");
        click(edit, "Save");
        await(() -> toast().equals("Failed"));
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals(email, prefs.getString("email", ""));
    }

    @Test
    public void settingsAndPrivacyPolicyShowTheStoredDetails() throws Exception {
        // Running the splash first gives the settings and policy screens the stored details they
        // show.
        StartTest.launch(null);
        String settings = text(drawer("Settings"));
        assertTrue(settings, settings.contains("Email: support@shop.example"));
        assertTrue(settings.contains("Version: 1.0"));
        WebView policy = drawer("Privacy policy").findViewById(R.id.webView);
        String html = shadowOf(policy).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("We keep your name") && html.contains("Be fair and polite"));
    }
}
