/*
 * Robolectric tests of the account flows, built on the AppTest helpers. They cover sign-in success
 * and rejection, skipping sign-in, choosing a country and signing up, sign-up rules, password
 * reset, and logging out from three screens. They expect an existing account for the sign-in email
 * with user id 1. New accounts get a nanoTime email so that reruns do not collide.
 */
package com.online.shoppingqatar;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.util.AppConfig;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {
    /**
     * Returns as soon as a next activity has started or a toast beginning with "Opps" shows, so it
     * serves both success and failure; callers check which happened.
     */
    static Activity signInAs(String email, String password) throws Exception {
        SignInActivity signIn = open(SignInActivity.class, null);
        type(signIn, R.id.edt_email, email);
        type(signIn, R.id.edt_password, password);
        click(signIn, "Sign in");
        await(() -> shadowOf(signIn).peekNextStartedActivity() != null || toast().startsWith("Opps"));
        return signIn;
    }

    @Test
    public void signInWithEmailAndPassword() throws Exception {
        // sent is fetched before the sign-in and checked afterwards, through overTls, for a
        // /user-login entry.
        List<String> sent = requests();
        Activity signIn = signInAs("aisha@example.com", "secret123");
        assertTrue(overTls(sent, "/user-login"));
        assertTrue(next(signIn) instanceof MainActivity);
        MyApplication app = MyApplication.getInstance();
        // A good login leaves the session logged in with id "1" and the account's stored name.
        assertTrue(app.isLoggedIn());
        assertEquals("1", app.getSavedUserId());
        assertEquals("Aisha", app.getUserName());
    }

    @Test
    public void signInRejectsABadEmailAndAWrongPassword() throws Exception {
        SignInActivity signIn = open(SignInActivity.class, null);
        type(signIn, R.id.edt_email, "aisha.example.com");
        type(signIn, R.id.edt_password, "secret123");
        click(signIn, "Sign in");
        // A malformed email stops at field validation and shows this error text.
        assertEquals("Please Check and Enter a valid Email Address", signIn.emailField.getError().toString());
        Activity again = signInAs("aisha@example.com", "wrong-password");
        assertEquals("Opps. \nInvalid email or password", toast());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(MyApplication.getInstance().isLoggedIn());
        // With loginSuccess at 1, a reply holding only user_id still ends in the nodata toast and
        // no login.
        AppConfig.loginSuccess = 1;
        ((SignInActivity) again).new LoginTask().onPostExecute("{\"SHOPPING_APP\":[{\"user_id\":\"1\"}]}");
        assertEquals("Opps. \n" + again.getString(R.string.nodata), toast());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(MyApplication.getInstance().isLoggedIn());
    }

    @Test
    public void skipSignIn() throws Exception {
        SignInActivity signIn = open(SignInActivity.class, null);
        click(signIn, "Skip");
        assertTrue(next(signIn) instanceof MainActivity);
        // Skip opens MainActivity and finishes sign-in. Back on a new sign-in screen finishes that
        // screen too.
        assertTrue(signIn.isFinishing());
        SignInActivity again = open(SignInActivity.class, null);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void chooseACountryThenSignUp() throws Exception {
        SignInActivity signIn = open(SignInActivity.class, null);
        click(signIn, "Sign up");
        Activity countries = next(signIn);
        RecyclerView list = countries.findViewById(R.id.recyclerView);
        // Countries arrive from the network, so the click waits until the first row is laid out.
        await(() -> list.getChildCount() > 0);
        click(countries, "Qatar, QA");
        Activity signUp = next(countries);
        assertTrue(text(signUp).contains("Qatar"));
        // A nanoTime suffix gives each run a fresh address, so sign-up does not hit "Email already
        // registered".
        String email = "new" + System.nanoTime() + "@example.com";
        type(signUp, R.id.edt_name, "Noor Ali");
        type(signUp, R.id.edt_email, email);
        type(signUp, R.id.edt_password, "secret123");
        List<String> sent = requests();
        click(signUp, "Sign up");
        await(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertTrue(overTls(sent, "/add-profile"));
        assertEquals("Registration successful, please sign in", toast());
        assertTrue(next(signUp) instanceof SignInActivity);
        // The new account must then sign in and store its name in the session.
        assertTrue(next(signInAs(email, "secret123")) instanceof MainActivity);
        assertEquals("Noor Ali", MyApplication.getInstance().getUserName());
    }

    @Test
    public void signUpNeedsACountryAndANewEmail() throws Exception {
        SignUpActivity signUp = open(SignUpActivity.class, null);
        click(signUp, "Sign up");
        // Without the coun_id and coun_name extras, sign-up shows a toast and sends the user to
        // CountryActivity.
        assertEquals("Please select the country!", toast());
        assertTrue(next(signUp) instanceof CountryActivity);
        SignUpActivity withCountry = open(SignUpActivity.class, new Intent().putExtra("coun_id", "1").putExtra("coun_name", "qatar"));
        type(withCountry, R.id.edt_name, "Second Aisha");
        type(withCountry, R.id.edt_email, "aisha@example.com");
        type(withCountry, R.id.edt_password, "secret123");
        click(withCountry, "Sign up");
        await(() -> "Email already registered".equals(toast()));
        // A duplicate email clears the email field and starts no activity.
        assertEquals("", withCountry.emailInput.getText().toString());
        assertNull(shadowOf(withCountry).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordForAKnownAndAnUnknownEmail() throws Exception {
        SignInActivity signIn = open(SignInActivity.class, null);
        click(signIn, "Forgot password?");
        Activity forgot = next(signIn);
        type(forgot, R.id.edt_email, "aisha@example.com");
        List<String> sent = requests();
        click(forgot, "Reset password");
        // The reset reply is awaited as a toast. A known email is named in the message, while an
        // unknown one gets "No account uses this email".
        await(() -> toast().startsWith("Password reset instructions were sent to aisha@example.com"));
        assertTrue(overTls(sent, "/forgot-password"));
        type(forgot, R.id.edt_email, "nobody" + System.nanoTime() + "@example.com");
        click(forgot, "Reset password");
        await(() -> "No account uses this email".equals(toast()));
    }

    @Test
    public void logOutFromTheDrawerProfileAndEditProfile() throws Exception {
        MyApplication app = MyApplication.getInstance();
        // signIn() runs before each of the three logouts, because each logout ends the session.
        signIn();
        MainActivity main = open(MainActivity.class, null);
        drawer(main, "Logout");
        // The drawer logout uses a custom dialog with btnYes, empties the saved id and ends at
        // HomeActivity. The profile and edit-profile logouts confirm through yes() and end at
        // SignInActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertFalse(app.isLoggedIn());
        assertEquals("", app.getSavedUserId());
        assertTrue(next(main) instanceof HomeActivity);

        signIn();
        ProfileActivity profile = open(ProfileActivity.class, null);
        shadowOf(profile).clickMenuItem(R.id.menu_logout);
        yes();
        assertFalse(app.isLoggedIn());
        assertTrue(next(profile) instanceof SignInActivity);

        signIn();
        EditProfileActivity edit = open(EditProfileActivity.class, null);
        click(edit, "Logout");
        yes();
        assertFalse(app.isLoggedIn());
        assertTrue(next(edit) instanceof SignInActivity);
    }
}
