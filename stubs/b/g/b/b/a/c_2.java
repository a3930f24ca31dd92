// Plain stand-in for the ads service: ad listener.
package b.g.b.b.a;

public abstract class c_2 {
    public void R() {
    }

    public void c(m error) {
    }

    public void e() {
    }
}
