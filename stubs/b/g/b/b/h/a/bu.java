// Plain stand-in for the ads service: feature flags, all off.
package b.g.b.b.h.a;

public class bu {
    public static final is c = new is(false);
    public static final is d = new is(false);
}
