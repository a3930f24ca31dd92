// Plain stand-in for the ads service: app-open ad manager.
package b.g.b.b.a.a0.a;

import b.g.b.b.h.a.bn;

import com.google.android.gms.ads.internal.client.zzw;

public interface n0 {
    void s1(zzw orientation);

    void h3(bn callback);

    void n3(Object request);
}
