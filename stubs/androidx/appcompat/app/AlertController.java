// Stands in for the appcompat AlertController: only its dialog parameters.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    public static class b_2 {
        public int c;
        public CharSequence e, g, h, j;
        public DialogInterface.OnClickListener i, k;
    }
}
