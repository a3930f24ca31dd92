// Plain stand-in for the ad network options: settings are ignored.
package b.b.a;

public class j_2 {
    public void g(String key, boolean value) {
    }

    public void f(String key, String value) {
    }

    public void e(boolean value) {
    }
}
