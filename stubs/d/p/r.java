// Stands in for the lifecycle library's ProcessLifecycleOwner: ON_START when the app's first activity starts.
package d.p;

public class r implements i_2 {
    private static final r owner = new r();
    private final e_2 lifecycle = new e_2();
    private int started;

    public static r a() { return owner; }

    public e_2 c() { return lifecycle; }

    // called by the activity base after each onStart (+1) and onStop (-1)
    public void activityStarted(int change) {
        started += change;
        if (change > 0 && started == 1) lifecycle.dispatch(this, e_2.a.ON_START);
    }
}
