// Stands in for the HTTP header type handed to async HTTP handlers (f.a.a.a.e_2).
package f.a.a.a;

public interface e_2 {
}
