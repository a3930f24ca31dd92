// Plain stand-in for the ads service: mediation adapter creator.
package b.g.b.b.h.a;

public class b30 {
}
