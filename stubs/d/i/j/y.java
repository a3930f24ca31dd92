// Stands in for the core library's ViewPropertyAnimatorCompat: hands on to the view's own animator.
package d.i.j;

import android.view.View;

import java.lang.ref.WeakReference;

public class y {
    public final WeakReference<View> a;

    public y(View view) { a = new WeakReference<>(view); }

    public y g(float value) {
        a.get().animate().translationY(value);
        return this;
    }

    public y c(long duration) {
        a.get().animate().setDuration(duration);
        return this;
    }

    public y a(float value) {
        a.get().animate().alpha(value);
        return this;
    }
}
