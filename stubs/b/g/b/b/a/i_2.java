// Plain stand-in for the ads service: banner view that stays empty.
package b.g.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {
    }

    public void setAdSize(g_2 size) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real banner view, this never loads anything and always reports a no-ad error.
     */
    public void b(f_2 request) {
        m.none(e -> {
            if (listener != null) listener.c(e);
        });
    }

    public void a() {
    }
}
