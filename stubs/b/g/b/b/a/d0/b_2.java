// Plain stand-in for the ads service: native ad.
package b.g.b.b.a.d0;

public abstract class b_2 {
    public abstract void a();

    public interface c_2 {
        void a(b_2 ad);
    }
}
