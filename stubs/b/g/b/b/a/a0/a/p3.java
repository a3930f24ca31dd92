// Plain stand-in for the ads service: request converter.
package b.g.b.b.a.a0.a;

import android.content.Context;

public class p3 {
    public static final p3 a = new p3();

    public Object a(Context context, f2 request) {
        return request;
    }
}
