// Plain stand-in for the native ad template style data.
package b.n.e;

import android.graphics.drawable.ColorDrawable;

public class a {
    public ColorDrawable a;
}
