/*
 * Shows a parent comment's replies using the same row layouts as CommentAdapter, with null entries
 * as load-more rows. Each reply row hides its sub-comment text and action bar. Its edit button,
 * shown only to the author, opens EditReplyFragment with the parent's position taken from the
 * fragment. The scroll listener built in the constructor requests pages through itemListener and
 * sets loading; removeLoadingItem clears it and drops the placeholder. updateContent replaces one
 * reply's text in place.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jobs.CommentReplyFragment;
import app.model.CommentItem;
import app.model.NotificationItem;

import java.util.ArrayList;

public class ReplyAdapter extends RecyclerView.e_2<RecyclerView.z> {

    public ArrayList<CommentItem> items;
    public boolean loading;
    /**
     * Never assigned in this class, and no page is requested while it is null.
     */
    public ItemListener itemListener;
    public CommentReplyFragment fragment;

    public interface ItemListener {
        void onLoadMore(int page);
    }

    public ReplyAdapter(Context context, RecyclerView recyclerView, ArrayList<CommentItem> items, CommentReplyFragment fragment,
                        ArrayList<NotificationItem> notificationExtras) {
        this.items = items;
        this.fragment = fragment;
        // A final local so the anonymous listener can capture it. The cast requires a
        // LinearLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.h(new RecyclerView.q() {
            @Override
            public void b(RecyclerView rv, int dx, int dy) {
                // a() counts the null placeholder too: 15 replies plus a placeholder still give
                // page 1, because the division truncates.
                if (!loading && itemListener != null && layoutManager.m1() == a() - 1) {
                    // next page number, 15 items per page
                    itemListener.onLoadMore(a() / 15);
                    loading = true;
                }
            }
        });
    }

    @Override
    public int c(int position) {
        return items.get(position) != null ? 1 : 0;
    }

    @Override
    public RecyclerView.z g(ViewGroup parent, int viewType) {
        return CommentAdapter.holder(parent, viewType);
    }

    @Override
    public void f(RecyclerView.z holder, final int position) {
        if (!(holder instanceof CommentAdapter.CommentViewHolder)) return;
        final CommentItem item = items.get(position);
        CommentAdapter.CommentViewHolder row = (CommentAdapter.CommentViewHolder) holder;
        row.bind(item);
        // Both views are hidden on every bind, because a reply shows neither nested replies nor
        // the like and reply actions.
        row.subCommentsText.setVisibility(View.GONE);
        row.actions.setVisibility(View.GONE);
        // Passes the parent comment's position instead of this row's, and a mood different from
        // CommentAdapter's "edit".
        row.editButton.setOnClickListener(v -> CommentAdapter.openEditor(fragment, item, position, fragment.itemPosition, "edit_without_reference"));
    }

    @Override
    public int a() {
        return items.size();
    }

    public void updateContent(int position, String content) {
        // A null content keeps the old text. The position must be inside the list or get throws.
        if (content != null) items.get(position).content = content;
        a_4.c(position, 1);
    }

    public void removeLoadingItem() {
        loading = false;
        // Removes only the first null entry, and skips the step after it when there is none.
        if (items.remove(null)) a_4.b();
    }
}
