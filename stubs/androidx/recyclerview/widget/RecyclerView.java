// Stands in for androidx.recyclerview.widget.RecyclerView: a ScrollView of bound rows (or grid rows).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Built on a ScrollView that creates, binds and keeps every item at once rather than recycling
 * off-screen views as the real RecyclerView does. Any data notification, whatever its range,
 * rebinds the whole list on the next frame.
 */
public class RecyclerView extends ScrollView {
    public static final int VERTICAL = 1;

    private final LinearLayout list;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<l> decorations = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layout;
    private boolean pending;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    public void setLayoutManager(LayoutManager manager) {
        layout = manager;
        manager.rv = this;
        update();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /**
     * The hint is ignored in this stub.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.a_4.rv = null;
        this.adapter = adapter;
        adapter.a_4.rv = this;
        holders.clear();
        update();
    }

    public void g(l decoration) {
        decorations.add(decoration);
        update();
    }

    public void h(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public static z K(View view) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent())
            if (p instanceof RecyclerView)
                for (ViewHolder h : ((RecyclerView) p).holders)
                    if (h.itemView == view && h instanceof z) return (z) h;
        return null;
    }

    void update() {
        if (pending) return;
        pending = true;
        post(this::bind);
    }

    private void bind() {
        pending = false;
        if (adapter == null || layout == null) return;
        list.removeAllViews();
        for (ViewHolder h : holders) if (h.cell.getParent() != null) ((ViewGroup) h.cell.getParent()).removeView(h.cell);
        int n = adapter.getItemCount(), spans = layout.spans();
        LinearLayout row = null;
        for (int p = 0; p < n; p++) {
            int type = adapter.getItemViewType(p);
            ViewHolder h = p < holders.size() ? holders.get(p) : null;
            if (h == null || h.type != type) {
                h = adapter.onCreateViewHolder(this, type);
                h.type = type;
                if (p < holders.size()) holders.set(p, h);
                else holders.add(h);
            }
            h.pos = p;
            adapter.onBindViewHolder(h, p);
            if (spans == 1) {
                list.addView(h.cell, new LinearLayout.LayoutParams(-1, -2));
            } else {
                if (p % spans == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(spans);
                    list.addView(row, new LinearLayout.LayoutParams(-1, -2));
                }
                row.addView(h.cell, new LinearLayout.LayoutParams(0, -2, 1));
            }
            Rect r = new Rect();
            // Decorations only give offsets, applied as padding on each item's wrapper cell, and
            // nothing is drawn, unlike real item decorations.
            for (l d : decorations) d.d(r, h.itemView, this, new w());
            h.cell.setPadding(r.left, r.top, r.right, r.bottom);
        }
        while (holders.size() > n) holders.remove(n);
    }

    int lastVisible() {
        int last = -1;
        for (int p = 0; p < holders.size(); p++) {
            View cell = holders.get(p).cell;
            View parent = (View) cell.getParent();
            int top = cell.getTop() + (parent == list ? 0 : parent.getTop());
            if (cell.isLaidOut() && top < getScrollY() + getHeight()) last = p;
        }
        return last;
    }

    private void scrolled(int dx, int dy) {
        for (int i = 0; i < scrollListeners.size(); i++) scrollListeners.get(i).onScrolled(this, dx, dy);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrolled(l - oldl, t - oldt);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        post(() -> scrolled(0, 0));
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable a_4 = new AdapterDataObservable();

        public int getItemCount() {
            return a();
        }

        public int a() {
            return getItemCount();
        }

        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return g(parent, viewType);
        }

        public VH g(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        public void onBindViewHolder(VH holder, int position) {
            f(holder, position);
        }

        public void f(VH holder, int position) {
            onBindViewHolder(holder, position);
        }

        public int getItemViewType(int position) {
            return c(position);
        }

        public int c(int position) {
            return 0;
        }

        public void notifyDataSetChanged() {
            a_4.b();
        }

        /**
         * Item-level notices here rebind all items rather than one position, unlike the real
         * adapter.
         */
        public void d(int position) {
            a_4.b();
        }

        public void e(int position) {
            a_4.b();
        }
    }

    public static abstract class e_2<VH extends ViewHolder> extends Adapter<VH> {
    }

    public static class AdapterDataObservable {
        RecyclerView rv;

        public void b() {
            if (rv != null) rv.update();
        }

        public void c(int start, int count) {
            b();
        }

        public void d(int start, int count) {
            b();
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;
        final FrameLayout cell;
        int type, pos;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            cell = new FrameLayout(itemView.getContext());
            cell.addView(itemView);
        }
    }

    public static abstract class z extends ViewHolder {
        public z(View itemView) {
            super(itemView);
        }

        public int e() {
            return pos;
        }
    }

    public static abstract class LayoutManager {
        public boolean j;
        RecyclerView rv;

        int spans() {
            return 1;
        }
    }

    public static abstract class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static abstract class q extends OnScrollListener {
        public void b(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            b(recyclerView, dx, dy);
        }
    }

    public static abstract class l {
        public void d(Rect outRect, View view, RecyclerView parent, w state) {
        }
    }

    public static class w {
    }
}
