// Plain stand-in for the ads service: client factory.
package b.g.b.b.a.a0.a;

public class q {
}
