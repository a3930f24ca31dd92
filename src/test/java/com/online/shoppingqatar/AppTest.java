package com.online.shoppingqatar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user would, against the backend stand-in that run.sh starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Runs the main looper, and lets the network threads answer, until done holds (20 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) idle(100);
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void idle(long millis) throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the activity that the given one started last, as the host would. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The visible text of a screen, one view a line. */
    public static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        text(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    static void text(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text(((ViewGroup) view).getChildAt(i), out);
    }

    /** Clicks the shown view whose text is label (a button, a link or a drawer row). */
    public static void click(Activity activity, String label) {
        View view = find(activity.getWindow().getDecorView(), label);
        assertTrue("no " + label, view != null);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    static View find(View view, String label) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    public static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    public static void drawer(MainActivity main, String row) {
        main.drawerLayout.openDrawer(Gravity.START);
        click(main, row);
    }

    /** The fragment in the main screen's container. */
    public static d.m.b.l fragment(MainActivity main) {
        return main.G().H(R.id.Container);
    }

    /** Scrolls a list to its end; false, so that await goes on. */
    public static boolean scroll(View list) {
        list.scrollBy(0, 100000);
        return false;
    }

    public static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text;
    }

    /** Presses Yes in the latest confirm dialog. */
    public static void yes() throws InterruptedException {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /** Records the address of each connection made from now on. */
    public static List<String> requests() {
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                sent.add(uri.toString());
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return sent;
    }

    /** True when the route was asked for, and over TLS only. */
    public static boolean overTls(List<String> sent, String route) {
        return sent.stream().anyMatch(u -> u.startsWith("https://") && u.contains(route))
                && sent.stream().noneMatch(u -> u.startsWith("http://") && u.contains(route));
    }

    /** Calls the backend directly (test data only); gives the first answer object. */
    public static JSONObject call(String route) throws Exception {
        try (InputStream in = new URL("http://api.example/apps/" + route).openStream()) {
            JSONObject out = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return out.optJSONArray("SHOPPING_APP") != null ? out.getJSONArray("SHOPPING_APP").getJSONObject(0) : out.getJSONObject("SHOPPING_APP");
        }
    }

    /** Registers a new user in country 2 and signs in as it; gives its id. */
    public static String newUser(String name) throws Exception {
        String email = name + System.nanoTime() + "@example.com";
        call("post/add-profile&user_coun_id=2&user_password=secret123&user_name=" + name + "&user_email=" + email);
        String id = call("post/user-login&user_p=secret123&user_e=" + email).getString("user_id");
        MyApplication.getInstance().setLoggedIn(true);
        MyApplication.getInstance().saveUser(id, name, email, "");
        return id;
    }

    /** Signs in as the seeded user 1 the way sign-in stores the session. */
    public static void signIn() {
        MyApplication app = MyApplication.getInstance();
        app.setLoggedIn(true);
        app.saveUser("1", "aisha", "aisha@example.com", "");
    }
}
