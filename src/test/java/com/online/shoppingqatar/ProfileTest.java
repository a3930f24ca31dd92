package com.online.shoppingqatar;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {
    static JSONObject call(String route, String form) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL("http://api.example/apps/" + route).openConnection();
        con.setDoOutput(true);
        con.getOutputStream().write(form.getBytes());
        return new JSONObject(new String(con.getInputStream().readAllBytes())).getJSONArray("SHOPPING_APP").getJSONObject(0);
    }

    /** Makes a new account in country 2 and stores its session as sign-in does. */
    static String newUser(String name) throws Exception {
        String email = "user" + System.nanoTime() + "@example.com";
        call("post/add-profile", "user_coun_id=2&user_name=" + name + "&user_email=" + email + "&user_password=secret123");
        String id = call("get/user-login", "user_e=" + email + "&user_p=secret123").getString("user_id");
        MyApplication.getInstance().setLoggedIn(true);
        MyApplication.getInstance().saveUser(id, name, email, "");
        return email;
    }

    static Activity drawer(String row) throws Exception {
        MainActivity main = open(MainActivity.class, null);
        main.drawerLayout.openDrawer(Gravity.START);
        click(main, row);
        return next(main);
    }

    static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void viewMyProfile() throws Exception {
        signIn();
        Activity profile = drawer("Profile");
        await(() -> !shown(profile, R.id.text_email).isEmpty());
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
        assertEquals("2", edit.countries.get(countries.getSelectedItemPosition()).id);
        ((EditText) edit.findViewById(R.id.edt_name)).setText("Sara Khan");
        click(edit, "Save");
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals("Your Profile Updated", ShadowToast.getTextOfLatestToast());
        MainActivity main = (MainActivity) next(edit);
        assertEquals("Sara khan", shown(main, R.id.header_name));
    }

    @Test
    public void profileShowsAMissingPhoneAndEditRefusesATakenEmail() throws Exception {
        MyApplication.getInstance().saveUser("2", "Omar", "omar@example.com", "");
        ProfileActivity profile = open(ProfileActivity.class, null);
        await(() -> !shown(profile, R.id.text_email).isEmpty());
        assertEquals("Update Mobile Number", shown(profile, R.id.text_phone));

        String email = newUser("Layla");
        EditProfileActivity edit = open(EditProfileActivity.class, null);
        Spinner countries = edit.findViewById(R.id.spinner_country);
        await(() -> countries.getAdapter() != null);
        ((EditText) edit.findViewById(R.id.edt_email)).setText("aisha@example.com");
        click(edit, "Save");
        await(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals(email, MyApplication.getInstance().getSharedPreferences("jobsapp", 0).getString("email", ""));
    }

    @Test
    public void settingsAndPrivacyPolicyShowTheStoredDetails() throws Exception {
        Activity splash = open(SplashActivity.class, null);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        String settings = text(drawer("Settings"));
        assertTrue(settings, settings.contains("Email: support@shop.example"));
        assertTrue(settings.contains("Version: 1.0"));
        WebView policy = drawer("Privacy policy").findViewById(R.id.webView);
        String html = shadowOf(policy).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("We keep your name") && html.contains("Be fair and polite"));
    }

    @Test
    public void anUpdateFromTheSplashOpensTheStore() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.reviewId = 0L;
        splash.appVersion = "1.1";
        splash.navigateNext();
        Activity update = next(splash);
        assertTrue(text(update).contains("1.1"));
        click(update, "Update");
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals("market://details?id=com.online.shoppingqatar", store.getDataString());
    }
}
