// Plain stand-in for the ads service: native ad loader.
package b.g.b.b.a;

import android.content.Context;

import b.g.b.b.a.a0.a.p3;
import b.g.b.b.a.a0.a.v2;

public class e_2 {
    public final p3 a;
    public final Context b_4;
    public final v2 c;

    public e_2(Context context, v2 loader, p3 converter) {
        a = converter;
        b_4 = context;
        c = loader;
    }
}
