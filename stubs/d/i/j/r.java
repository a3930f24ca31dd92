// Stands in for the core library's ViewCompat.
package d.i.j;

import android.view.View;

public class r {
    public static y b(View view) { return new y(view); }
}
