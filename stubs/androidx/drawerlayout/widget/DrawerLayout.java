// Stands in for androidx.drawerlayout.widget.DrawerLayout: content plus a drawer child shown over it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Drawers open and close at once by visibility, with no slide, scrim or edge swipe as in the real
 * DrawerLayout, and a tap outside an open drawer closes every drawer.
 */
public class DrawerLayout extends FrameLayout {
    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        if (isDrawer(child)) child.setVisibility(GONE);
    }

    private boolean isDrawer(View child) {
        return ((LayoutParams) child.getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY;
    }

    public View d(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // Only the horizontal gravity bits are compared, so START matches as LEFT whatever the
            // layout direction, unlike the real class.
            if (isDrawer(c) && (((LayoutParams) c.getLayoutParams()).gravity & 7) == (gravity & 7)) return c;
        }
        return null;
    }

    public boolean m(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    public boolean isDrawerOpen(int gravity) {
        View v = d(gravity);
        return v != null && m(v);
    }

    public void openDrawer(int gravity) {
        View v = d(gravity);
        if (v == null || m(v)) return;
        v.setVisibility(VISIBLE);
        v.bringToFront();
        if (listener != null) listener.c(v);
    }

    public void closeDrawer(int gravity) {
        View v = d(gravity);
        if (v == null || !m(v)) return;
        v.setVisibility(GONE);
        if (listener != null) listener.d(v);
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (isDrawer(c)) closeDrawer(((LayoutParams) c.getLayoutParams()).gravity);
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            Rect r = new Rect();
            c.getHitRect(r);
            if (isDrawer(c) && m(c) && ev.getActionMasked() == MotionEvent.ACTION_DOWN && !r.contains((int) ev.getX(), (int) ev.getY())) {
                closeDrawers();
                return true;
            }
        }
        return false;
    }

    public interface DrawerListener {
        void c(View drawerView);

        void d(View drawerView);
    }
}
