// Plain stand-in for the ads service: load error.
package b.g.b.b.a;

public class m extends a {
    public m(String b) {
        super(b);
    }
}
