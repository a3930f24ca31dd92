// Plain stand-in for the ads service: request data.
package b.g.b.b.a.a0.a;

public class f2 {
    public f2(e2 builder) {
    }
}
