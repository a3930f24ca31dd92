// Plain stand-in for the ads service: ad error.
package b.g.b.b.a;

public class a {
    public final String b;

    public a(String b) {
        this.b = b;
    }

    public String toString() {
        return b;
    }
}
