// Stands in for androidx.recyclerview.widget.LinearLayoutManager: a vertical list layout.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * The orientation and reverse arguments are ignored, so this is always a top-down vertical list,
 * unlike the real class.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverse) {
    }

    public LinearLayoutManager(int orientation, boolean reverse) {
    }

    public int m1() {
        return rv == null ? -1 : rv.lastVisible();
    }
}
