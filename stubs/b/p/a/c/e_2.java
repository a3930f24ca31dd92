// Stands in for the progress callback of the JSON HTTP library (b.p.a.c.e_2).
package b.p.a.c;

public interface e_2 {
    void onStart();

    void a();

    void b(Exception e);
}
