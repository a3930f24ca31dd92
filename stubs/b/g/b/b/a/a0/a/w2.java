// Plain stand-in for the ads service: empty loader base.
package b.g.b.b.a.a0.a;

public class w2 {
}
