// Stands in for the activity library's OnBackPressedDispatcher: the newest callback of a started fragment gets back.
package d.a;

import java.util.ArrayList;

public class OnBackPressedDispatcher {
    public final ArrayList<b_2> callbacks = new ArrayList<>();

    public void a(d.m.b.l owner, b_2 callback) {
        owner.mBack.add(callback);
        if (owner.mState >= 3) callbacks.add(callback);
    }

    public boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).enabled) {
                callbacks.get(i).a();
                return true;
            }
        }
        return false;
    }
}
