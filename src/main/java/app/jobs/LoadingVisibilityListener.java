/*
 * Switches the edit screen between its progress bar and its content view. onStart shows the bar
 * and hides the content, a() does the reverse, and b() only prints the exception.
 */
package app.jobs;

import android.view.View;

public class LoadingVisibilityListener implements b.p.a.c.e_2 {

    public final EditReviewFragment screen;

    public LoadingVisibilityListener(EditReviewFragment screen) {
        this.screen = screen;
    }

    @Override
    public void a() {
        screen.progressBar.setVisibility(View.GONE);
        screen.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(Exception t) {
        t.printStackTrace();
    }

    @Override
    public void onStart() {
        screen.progressBar.setVisibility(View.VISIBLE);
        screen.contentView.setVisibility(View.GONE);
    }
}
