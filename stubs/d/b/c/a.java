// Stands in for the appcompat ActionBar: hands on to the framework ActionBar.
package d.b.c;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    public a(ActionBar bar) { this.bar = bar; }

    public void n(boolean enabled) { bar.setDisplayHomeAsUpEnabled(enabled); }

    public void o(boolean enabled) { bar.setDisplayShowHomeEnabled(enabled); }

    public void f() { bar.hide(); }

    public void u() { bar.show(); }

    public void s(CharSequence title) { bar.setTitle(title); }
}
