// Stands in for the lifecycle library's GeneratedAdapter.
package d.p;

public interface d_2 {
    void a(i_2 owner, e_2.a event, boolean onAny, n logger);
}
