// Plain stand-in for the ads service: a flag with its default value.
package b.g.b.b.h.a;

public class is {
    final Object a;

    public is(Object a) {
        this.a = a;
    }

    public Object e() {
        return a;
    }
}
