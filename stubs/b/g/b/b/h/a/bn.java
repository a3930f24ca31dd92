// Plain stand-in for the ads service: app-open load callback holder.
package b.g.b.b.h.a;

import b.g.b.b.a.v.a;

public class bn {
    public final a.a_2 a;

    public bn(a.a_2 a, String id) {
        this.a = a;
    }
}
