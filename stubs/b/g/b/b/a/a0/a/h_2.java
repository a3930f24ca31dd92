// Plain stand-in for the ads service: app-open ad manager factory, never filled.
package b.g.b.b.a.a0.a;

import android.content.Context;

import b.g.b.b.a.m;
import b.g.b.b.h.a.b30;
import b.g.b.b.h.a.bn;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;

/**
 * The constructor arguments are ignored, and each load request reports through m.none to the
 * callback instead of loading an ad.
 */
public class h_2 {
    public h_2(q api, Context context, zzq size, String id, b30 adapters) {
    }

    public Object d(Context context, boolean remote) {
        return new n0() {
            bn callback;

            public void s1(zzw orientation) {
            }

            public void h3(bn callback) {
                this.callback = callback;
            }

            public void n3(Object request) {
                m.none(e -> callback.a.a(e));
            }
        };
    }
}
