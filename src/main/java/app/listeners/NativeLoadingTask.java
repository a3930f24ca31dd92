package app.listeners;

import android.view.View;

import com.online.shoppingqatar.HomeActivity;

/** Shows the native ad placeholder while the home native ad loads. */
public class NativeLoadingTask implements Runnable {
    public final HomeActivity activity;

    public NativeLoadingTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.nativePlaceholder.setVisibility(View.VISIBLE);
    }
}
