package com.online.shoppingqatar;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    /** Signs in as the seeded user 1 the way sign-in stores the session. */
    public static void signIn() {
        MyApplication app = MyApplication.getInstance();
        app.setLoggedIn(true);
        app.saveUser("1", "aisha", "aisha@example.com", "");
    }
}
