// Plain stand-in for the ads service: background app-open ad load, never filled.
package b.g.b.b.a.v;

import android.content.Context;

import b.g.b.b.a.f_2;
import b.g.b.b.a.m;

public class b_2 implements Runnable {
    final a.a_2 callback;

    public b_2(Context context, String id, f_2 request, int orientation, a.a_2 callback) {
        this.callback = callback;
    }

    public void run() {
        m.none(callback::a);
    }
}
