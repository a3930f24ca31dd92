/*
 * Mirrors a toggle onto MainActivity's window: checked adds FLAG_KEEP_SCREEN_ON and unchecked
 * clears it. The flag lives only on that window, and nothing here saves the choice for a later
 * launch.
 */
package app.listeners;

import android.view.WindowManager;
import android.widget.CompoundButton;

import com.online.shoppingqatar.MainActivity;

public class KeepScreenOnListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public KeepScreenOnListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
