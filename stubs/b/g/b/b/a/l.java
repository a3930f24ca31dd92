// Plain stand-in for the ads service: full-screen content callback.
package b.g.b.b.a;

public abstract class l {
    public void a() {
    }

    public void b() {
    }

    public void c(a error) {
    }

    public void d() {
    }

    public void e() {
    }
}
