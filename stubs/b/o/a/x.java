// Stands in for the image request of the image loader (b.o.a.x).
package b.o.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class x {
    final t loader;
    final String url;
    final int resId;
    int placeholder;

    x(t loader, String url, int resId) {
        this.loader = loader;
        this.url = url;
        this.resId = resId;
    }

    public x c(int placeholderResId) {
        placeholder = placeholderResId;
        return this;
    }

    public void b(ImageView view, a callback) {
        loader.want.put(view, this);
        if (resId != 0 || placeholder != 0) view.setImageResource(resId != 0 ? resId : placeholder);
        if (resId != 0) {
            if (callback != null) callback.a();
            return;
        }
        // The real loader uses a shared pool, a cache and resizing, but here each request starts
        // its own thread and decodes the full image.
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
            }
            Bitmap loaded = bitmap;
            loader.main.post(() -> {
                if (loader.want.get(view) != this) return;
                if (loaded != null) view.setImageBitmap(loaded);
                if (callback != null) {
                    if (loaded != null) callback.a();
                    else callback.b();
                }
            });
        }).start();
    }

    public interface a {
        void a();

        void b();
    }
}
