/*
 * Click listener for a SnackBarView action. It starts the snack bar's slide-out animation and
 * defers the wrapped listener until that animation ends.
 */
package app.ui.decor;

import android.view.View;

import com.nguyenhoanglam.imagepicker.widget.SnackBarView;

import d.i.j.r;
import d.i.j.y;

public class SnackBarActionListener implements View.OnClickListener {

    public final SnackBarView snackBar;
    public final View.OnClickListener listener;

    public SnackBarActionListener(SnackBarView snackBar, View.OnClickListener listener) {
        this.snackBar = snackBar;
        this.listener = listener;
    }

    @Override
    public void onClick(final View view) {
        Runnable endAction = new Runnable() {
            @Override
            public void run() {
                listener.onClick(view);
            }
        };

        // slide the snack bar out, then run the action
        y animator = r.b(snackBar);
        animator.g(snackBar.getHeight());
        animator.c(200L);
        animator.a(0.5F);
        View animatedView = animator.a.get();
        // The wrapped listener runs only through this end action, so it is skipped when
        // animator.a.get() yields null.
        if (animatedView != null) {
            animatedView.animate().withEndAction(endAction);
        }
        // snackBar.p is cleared at once, before the animation finishes.
        snackBar.p = false;
    }
}
