// Plain stand-in for the ads service: app-open ad.
package b.g.b.b.a.v;

import android.app.Activity;

import b.g.b.b.a.l;
import b.g.b.b.a.m;

public abstract class a {
    public abstract void a(l callback);

    public abstract void b(Activity activity);

    public abstract static class a_2 {
        public void a(m error) {
        }

        public void b(Object ad) {
        }
    }
}
