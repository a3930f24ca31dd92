// Plain stand-in for the ads service: checks, init and its stored values.
package b.g.b.b.a;

import android.content.Context;
import android.content.SharedPreferences;

import b.g.b.b.a.z.b_2;
import b.g.b.b.a.z.c_2;

import com.online.shoppingqatar.MyApplication;

import java.util.Objects;

public final class o {
    static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("EsattoApp", Context.MODE_PRIVATE);
    }

    public static void k(Object value, String message) {
        Objects.requireNonNull(value, message);
    }

    public static void f(String message) {
    }

    /**
     * This does no real initialization: unlike the ads service, it calls the listener at once with
     * an empty status.
     */
    public static void q(Context context, c_2 listener) {
        listener.a(new b_2() {
        });
    }

    public static void s(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void t(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void r(String key) {
        prefs().edit().remove(key).apply();
    }

    public static int o(String key) {
        return prefs().getInt(key, 0);
    }
}
