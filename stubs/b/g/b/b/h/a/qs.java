// Plain stand-in for the ads service: flag registry.
package b.g.b.b.h.a;

import android.content.Context;

public class qs {
    public static final is G7 = new is(false);

    public static void c(Context context) {
    }
}
