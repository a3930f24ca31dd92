// Plain stand-in for the ads service: its logger.
package b.g.b.b.h.a;

import android.util.Log;

public class nc0 {
    public static void h(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void e(String message, Throwable e) {
        Log.e("Ads", message, e);
    }

    public static void i(String message, Throwable e) {
        Log.i("Ads", message, e);
    }
}
