/*
 * Stateless static helpers; none of them keeps data between calls.
 */
package app.support;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

/** Small call helpers: a StringBuilder, display metrics, a main-looper Handler and an ad request builder. */
public class Helpers {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Changes builder in place. For example, newBuilder("a") followed by appendToString(b, "b",
     * "c") returns "abc" and leaves b holding "abc".
     */
    public static String appendToString(StringBuilder builder, String... parts) {
        for (String part : parts) builder.append(part);
        return builder.toString();
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    public static Handler handlerFor(ProgressDialog dialog) {
        // Bound to the main looper, so anything posted runs on the UI thread, whichever thread
        // created the Handler.
        return new Handler(Looper.getMainLooper());
    }

    public static b.g.b.b.a.f_2.a newAdRequestBuilder(String tag, String msg) {
        // msg is logged at error level under tag before the new object is returned.
        Log.e(tag, msg);
        return new b.g.b.b.a.f_2.a();
    }
}
