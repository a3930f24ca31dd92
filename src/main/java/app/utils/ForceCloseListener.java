/*
 * Dialog handler that finishes this activity and those below it with the same affinity, then ends
 * the process. context must be an Activity, or the cast throws.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public class ForceCloseListener implements DialogInterface.OnClickListener {
    public final Context context;

    public ForceCloseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Activity) context).finishAffinity();
        System.exit(0);
    }
}
