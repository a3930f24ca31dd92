// Plain stand-in for the ads service: services-not-available error.
package b.g.b.b.e;

public class e_2 extends Exception {
}
