// Stands in for the activity library's OnBackPressedCallback.
package d.a;

public abstract class b_2 {
    boolean enabled;

    public b_2(boolean enabled) { this.enabled = enabled; }

    public abstract void a();
}
