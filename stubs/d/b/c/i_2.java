// Stands in for the appcompat AlertDialog and its Builder, built on the framework AlertDialog.
package d.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class i_2 {
    public static class a {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a(Context context) { this.context = context; }

        public a c(int text, DialogInterface.OnClickListener listener) {
            a.h = context.getText(text);
            a.i = listener;
            return this;
        }

        public a b(int text, DialogInterface.OnClickListener listener) {
            a.j = context.getText(text);
            a.k = listener;
            return this;
        }

        /**
         * This shows a framework AlertDialog, not the appcompat one, built only from the icon,
         * title, message and two buttons.
         */
        public AlertDialog d() {
            return new AlertDialog.Builder(context).setIcon(a.c).setTitle(a.e).setMessage(a.g)
                    .setPositiveButton(a.h, a.i).setNegativeButton(a.j, a.k).show();
        }
    }
}
