// Stands in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: pull down at the top to refresh.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner simply appears when a pull of at least 64 dp ends while the child is at its top.
 * There is no indicator following the finger, and only the first scheme colour is used, unlike the
 * real layout.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private final ProgressBar spinner;
    private Runnable listener;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(spinner, new LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL));
    }

    public void setColorSchemeResources(int... colorResIds) {
        spinner.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorResIds[0])));
    }

    public void setOnRefreshListener(h_2 refreshListener) {
        listener = refreshListener::a;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        listener = refreshListener::onRefresh;
    }

    public void setRefreshing(boolean refreshing) {
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    private boolean pulled(MotionEvent ev, float distance) {
        View target = getChildAt(0);
        return ev.getY() - downY > distance && spinner.getVisibility() != VISIBLE && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulled(ev, 24 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled(ev, 64 * getResources().getDisplayMetrics().density)) {
            setRefreshing(true);
            if (listener != null) listener.run();
        }
        return true;
    }

    public interface h_2 {
        void a();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
