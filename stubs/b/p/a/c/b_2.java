// Stands in for the request parameter of the JSON HTTP library (b.p.a.c.b_2).
package b.p.a.c;

public class b_2 {
    public final String a, b;

    public b_2(String name, String value) {
        a = name;
        b = value == null ? "" : value;
    }
}
