// Plain stand-in for the ads service: native loader builder factory.
package b.g.b.b.a.a0.a;

import android.content.Context;

import b.g.b.b.h.a.b30;
import b.g.b.b.h.a.b60;

/**
 * The constructor arguments are ignored, t2 drops its listener, and the loader never fills an ad.
 */
public class l {
    public l(q api, Context context, String id, b30 adapters) {
    }

    public Object d(Context context, boolean remote) {
        v2 loader = new v2(new w2());
        return new j0() {
            public void N0(i3 listener) {
                loader.a = listener.a;
            }

            public void t2(b60 listener) {
            }

            public v2 b() {
                return loader;
            }
        };
    }
}
