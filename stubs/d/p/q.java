// Stands in for the lifecycle library's OnLifecycleEvent annotation.
package d.p;

public @interface q {
    e_2.a value();
}
