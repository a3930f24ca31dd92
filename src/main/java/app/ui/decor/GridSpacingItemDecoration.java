/*
 * Item decoration that spreads spacing evenly across grid columns. Items whose position is at
 * least spanCount, with position taken from the view's holder, also get top spacing.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.l
{
    public int spanCount;
    public int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {

        this.spanCount = spanCount;

        this.spacing = spacing;
    }

    @Override
    public void d(Rect outRect, View view, RecyclerView parent, RecyclerView.w state)
    {
        final RecyclerView.z holder = RecyclerView.K(view);
        final int position = holder != null ? holder.e() : -1;
        final int column = position % spanCount;
        outRect.left = column * spacing / spanCount;
        // With spanCount 3 and spacing 30, the columns get left/right offsets of 0/20, 10/10 and
        // 20/0. Every gap between neighbours is therefore 30, and the outer edges get none.
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing; // item top
        }
    }
}
