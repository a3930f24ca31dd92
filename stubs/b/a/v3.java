// Plain stand-in for the push service: does nothing, no push user id.
package b.a;

import android.content.Context;

public class v3 {
    public enum s { VERBOSE, NONE }

    public static void X(s log, s visual) {
    }

    public static void E(Context context) {
    }

    public static void V(String appId) {
    }

    public static void a0(boolean value) {
    }

    public static v3 p() {
        return new v3();
    }

    public String a() {
        return null;
    }
}
