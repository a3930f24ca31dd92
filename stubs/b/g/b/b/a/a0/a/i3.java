// Plain stand-in for the ads service: ad listener holder.
package b.g.b.b.a.a0.a;

import b.g.b.b.a.c_2;

public class i3 {
    public final c_2 a;

    public i3(c_2 a) {
        this.a = a;
    }
}
