/*
 * Item decoration that gives every item view the same inset on all four sides through d.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.l {
    public final int offset;

    public ItemOffsetDecoration(Context context, int dimenRes) {
        // Resolved once. getDimensionPixelSize rounds to whole pixels, so 4dp at density 2.0 gives
        // 8.
        offset = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void d(Rect outRect, View view, RecyclerView parent, RecyclerView.w state) {
        outRect.set(offset, offset, offset, offset);
    }
}
