// Stands in for the retry policy of the JSON HTTP library (b.p.a.b.a).
package b.p.a.b;

public class a {
    public final int a;

    public a(int retries) {
        a = retries;
    }
}
