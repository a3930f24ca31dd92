// Plain stand-in for the ads service: native ad listener holder.
package b.g.b.b.h.a;

import b.g.b.b.a.d0.b_2;

public class b60 {
    public b60(b_2.c_2 listener) {
    }
}
