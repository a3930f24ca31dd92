// Stands in for the failed rule reported by the form validator (b.k.a.a).
package b.k.a;

public class a<T> {
    public final String a_4;

    public a(String message) {
        a_4 = message;
    }
}
