// Stands in for androidx.appcompat.widget.SearchView, on the framework SearchView.
package androidx.appcompat.widget;

import android.content.Context;

public class SearchView extends android.widget.SearchView {
    public SearchView(Context context) {
        super(context);
    }

    public void B(CharSequence query, boolean submit) {
        setQuery(query, submit);
    }

    public interface l extends OnQueryTextListener {
    }
}
