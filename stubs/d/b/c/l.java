// Stands in for the appcompat AppCompatActivity: the layout's toolbar becomes the framework action bar.
package d.b.c;

import android.app.ActionBar;

import androidx.appcompat.widget.Toolbar;

public class l extends d.m.b.o {
    public void P(Toolbar toolbar) { setActionBar(toolbar); }

    public a L() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a(bar);
    }
}
