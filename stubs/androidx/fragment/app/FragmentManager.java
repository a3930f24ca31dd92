// Stands in for the support library's FragmentManager: a small manager that puts fragments' views in their containers.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import d.m.b.h0;

import java.util.ArrayList;

/**
 * Applies each transaction as soon as run is called, moving added fragments to the manager's state
 * and keeping transactions on a stack that X pops on the main thread. It has far less than the
 * real FragmentManager, with no retained fragments and no animation beyond one enter animation.
 */
public class FragmentManager {
    public interface l {
        void a();
    }

    public ArrayList<l> l_2;
    public final d.m.b.o host;
    public final d.m.b.l parent;
    public int state;
    public final ArrayList<d.m.b.l> added = new ArrayList<>();
    public final ArrayList<h0> stack = new ArrayList<>();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FragmentManager(d.m.b.o host, d.m.b.l parent) {
        this.host = host;
        this.parent = parent;
        if (parent != null) state = parent.mState;
    }

    public void enqueue(Runnable op) {
        pending.add(op);
        handler.post(this::flush);
    }

    public void flush() {
        while (!pending.isEmpty()) pending.remove(0).run();
    }

    public ViewGroup container(int id) {
        return parent != null ? parent.mView.findViewById(id) : host.findViewById(id);
    }

    public void run(h0 transaction) {
        for (h0.Op op : transaction.ops) {
            if (op.cmd == 2) {
                for (d.m.b.l f : new ArrayList<>(added)) {
                    if (f.mContainerId != op.id) continue;
                    added.remove(f);
                    f.moveTo(transaction.onStack ? 1 : 0);
                    op.removed.add(f);
                }
            }
            op.fragment.mContainerId = op.id;
            op.fragment.mTag = op.tag;
            op.fragment.mManager = this;
            added.add(op.fragment);
            op.fragment.moveTo(state);
            if (transaction.enterAnim != 0 && op.fragment.mView != null) {
                op.fragment.mView.startAnimation(AnimationUtils.loadAnimation(host, transaction.enterAnim));
            }
        }
        if (transaction.onStack) {
            stack.add(transaction);
            changed();
        }
    }

    public void remove(d.m.b.l f) {
        if (added.remove(f)) f.moveTo(0);
    }

    public void X() {
        enqueue(() -> {
            if (stack.isEmpty()) return;
            h0 transaction = stack.remove(stack.size() - 1);
            for (int i = transaction.ops.size() - 1; i >= 0; i--) {
                h0.Op op = transaction.ops.get(i);
                remove(op.fragment);
                for (d.m.b.l f : op.removed) {
                    added.add(f);
                    f.moveTo(state);
                }
            }
            changed();
        });
    }

    void changed() {
        if (l_2 != null) for (l listener : new ArrayList<>(l_2)) listener.a();
    }

    public void dispatch(int s) {
        state = s;
        if (s < 2 && parent != null) {
            for (d.m.b.l f : added) f.moveTo(0);
            added.clear();
            stack.clear();
            pending.clear();
            return;
        }
        for (d.m.b.l f : new ArrayList<>(added)) f.moveTo(s);
        if (s == 0) for (h0 t : stack) for (h0.Op op : t.ops) for (d.m.b.l f : op.removed) f.moveTo(0);
    }

    public d.m.b.l H(int id) {
        for (int i = added.size() - 1; i >= 0; i--) if (added.get(i).mContainerId == id) return added.get(i);
        return null;
    }

    public d.m.b.l I(String tag) {
        for (d.m.b.l f : added) if (tag.equals(f.mTag)) return f;
        for (h0 t : stack) for (h0.Op op : t.ops) for (d.m.b.l f : op.removed) if (tag.equals(f.mTag)) return f;
        return null;
    }

    /**
     * Only the class, container, tag and arguments of each contained fragment are kept, with no
     * view state, instance state or back stack, unlike the real manager.
     */
    public void save(Bundle out) {
        ArrayList<Bundle> list = new ArrayList<>();
        for (d.m.b.l f : added) {
            if (f.mContainerId == 0) continue;
            Bundle b = new Bundle();
            b.putString("class", f.getClass().getName());
            b.putInt("id", f.mContainerId);
            b.putString("tag", f.mTag);
            b.putBundle("args", f.t_2);
            list.add(b);
        }
        out.putParcelableArrayList("fragments", list);
    }

    public void restore(Bundle in) {
        ArrayList<Bundle> list = in.getParcelableArrayList("fragments");
        if (list == null) return;
        try {
            for (Bundle b : list) {
                d.m.b.l f = (d.m.b.l) Class.forName(b.getString("class")).getConstructor().newInstance();
                f.I0(b.getBundle("args"));
                new d.m.b.a(this).h(b.getInt("id"), f, b.getString("tag"), 1).e();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
