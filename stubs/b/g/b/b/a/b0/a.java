// Plain stand-in for the ads service: interstitial ad, never filled.
package b.g.b.b.a.b0;

import android.app.Activity;
import android.content.Context;

import b.g.b.b.a.f_2;
import b.g.b.b.a.l;
import b.g.b.b.a.m;

public abstract class a {
    public static void a(Context context, String id, f_2 request, b_2 callback) {
        m.none(callback::a);
    }

    public abstract void b(l callback);

    public abstract void d(Activity activity);
}
