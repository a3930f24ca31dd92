// Stands in for the image request of the image loader (b.o.a.x).
package b.o.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class x {
    final t p;
    final String u;
    final int r;
    int ph;

    x(t p, String u, int r) {
        this.p = p;
        this.u = u;
        this.r = r;
    }

    public x c(int placeholderResId) {
        ph = placeholderResId;
        return this;
    }

    public void b(ImageView v, a cb) {
        p.want.put(v, this);
        if (r != 0 || ph != 0) v.setImageResource(r != 0 ? r : ph);
        if (r != 0) {
            if (cb != null) cb.a();
            return;
        }
        new Thread(() -> {
            Bitmap bm = null;
            try (InputStream in = new URL(u).openStream()) {
                bm = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
            }
            Bitmap got = bm;
            p.main.post(() -> {
                if (p.want.get(v) != this) return;
                if (got != null) v.setImageBitmap(got);
                if (cb != null) {
                    if (got != null) cb.a();
                    else cb.b();
                }
            });
        }).start();
    }

    public interface a {
        void a();

        void b();
    }
}
