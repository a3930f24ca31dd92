// Plain stand-in for the ads service: init listener.
package b.g.b.b.a.z;

public interface c_2 {
    void a(b_2 status);
}
