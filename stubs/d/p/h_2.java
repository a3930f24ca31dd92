// Stands in for the lifecycle library's LifecycleObserver.
package d.p;

public interface h_2 {
}
