// Plain stand-in for the ads service: banner size.
package b.g.b.b.a;

import android.content.Context;

public class g_2 {
    public static g_2 a(Context context, int width) {
        return new g_2();
    }
}
