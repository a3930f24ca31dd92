// Plain stand-in for the ads service: interstitial load callback.
package b.g.b.b.a.b0;

import b.g.b.b.a.m;

public abstract class b_2 {
    public void a(m error) {
    }

    public void b(Object ad) {
    }
}
