// Stands in for the support library's FragmentTransaction.
package d.m.b;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public abstract class h0 {
    public static class Op {
        public int cmd, id;
        public l fragment;
        public String tag;
        public final ArrayList<l> removed = new ArrayList<>();
    }

    public final FragmentManager manager;
    public final ArrayList<Op> ops = new ArrayList<>();
    public boolean onStack;
    public int enterAnim;

    public h0(FragmentManager manager) { this.manager = manager; }

    // cmd 1 adds, 2 replaces what is in the container
    public h0 h(int id, l fragment, String tag, int cmd) {
        Op op = new Op();
        op.cmd = cmd;
        op.id = id;
        op.fragment = fragment;
        op.tag = tag;
        ops.add(op);
        return this;
    }

    public h0 i(int id, l fragment) { return h(id, fragment, null, 2); }

    public h0 b(int id, l fragment) { return h(id, fragment, null, 1); }

    /**
     * The exit animation is dropped, where the library keeps both.
     */
    public h0 j(int enter, int exit) {
        enterAnim = enter;
        return this;
    }

    public h0 d(String name) {
        onStack = true;
        return this;
    }

    /**
     * Returns 0 always, where the library gives the back-stack index, or a negative number without
     * addToBackStack.
     */
    public int e() {
        manager.enqueue(() -> manager.run(this));
        return 0;
    }

    public int f() { return e(); }
}
