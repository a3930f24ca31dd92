// Stands in for androidx.appcompat.widget.SearchView, on the framework SearchView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {
    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void B(CharSequence query, boolean submit) {
        setQuery(query, submit);
    }

    public interface l extends OnQueryTextListener {
    }
}
