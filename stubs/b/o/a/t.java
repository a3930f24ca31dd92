// Stands in for the image loader (b.o.a.t).
package b.o.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The real loader caches images, but this stub keeps no cache, so every request fetches again.
 */
public class t {
    static t instance;
    final Handler main = new Handler(Looper.getMainLooper());
    final Map<ImageView, x> want = new WeakHashMap<>();

    public static t g(Context context) {
        if (instance == null) instance = new t();
        return instance;
    }

    public x e(String url) {
        return new x(this, url, 0);
    }

    public x d(int resId) {
        return new x(this, null, resId);
    }
}
