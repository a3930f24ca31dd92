// Stands in for the support library's back-stack record, the concrete transaction.
package d.m.b;

import androidx.fragment.app.FragmentManager;

public class a extends h0 {
    public a(FragmentManager manager) { super(manager); }
}
