// Stands in for androidx.recyclerview.widget.GridLayoutManager: rows of equal columns.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Only a span count is kept, always vertical, with no span size lookup as in the real class.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }

    @Override
    int spans() {
        return spanCount;
    }
}
