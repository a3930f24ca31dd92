// Plain stand-in for the ads service: ad request.
package b.g.b.b.a;

import b.g.b.b.a.a0.a.e2;
import b.g.b.b.a.a0.a.f2;

public class f_2 {
    public final f2 a = new f2(new e2());

    public f_2(a builder) {
    }

    public static class a {
    }
}
