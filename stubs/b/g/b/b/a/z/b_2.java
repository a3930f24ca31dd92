// Plain stand-in for the ads service: init status.
package b.g.b.b.a.z;

public interface b_2 {
}
