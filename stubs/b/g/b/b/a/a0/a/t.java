// Plain stand-in for the ads service: flag reader, answering each flag's default.
package b.g.b.b.a.a0.a;

import b.g.b.b.h.a.is;

public class t {
    public static final t d = new t();
    public final t c = this;

    public Object a(is flag) {
        return flag.e();
    }
}
