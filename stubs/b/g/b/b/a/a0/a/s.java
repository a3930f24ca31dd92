// Plain stand-in for the ads service: client holder.
package b.g.b.b.a.a0.a;

public class s {
    public static final s f = new s();
    public final q b = new q();
}
