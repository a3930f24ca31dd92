/*
 * Drives a paged comment list in which each non-null CommentItem becomes a comment row and each
 * null entry becomes a load-more row, chosen by the view type from c. Binding fills the row, lists
 * its sub-comments as "name: content" lines and wires the like, reply, view-replies and edit
 * buttons. Reply and edit screens are added over the list through openOver, and the replies screen
 * also dims darkHoverView. The constructor attaches a CommentScrollListener that reads the loading
 * and callback fields; removeLoading clears loading and drops the null placeholder. Setting
 * replyAdded and updatedPosition before the next bind makes that row request the first page of its
 * replies.
 */
package app.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jobs.CommentReplyFragment;
import app.jobs.EditReplyFragment;
import app.jobs.ReviewFragment;
import app.model.CommentItem;
import app.model.NotificationItem;

import com.online.shoppingqatar.MyApplication;
import com.online.shoppingqatar.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends RecyclerView.e_2<RecyclerView.z> {

    /**
     * Backing list shared with the caller. A null entry stands for the load-more row, so every
     * reader must allow for nulls.
     */
    public ArrayList<CommentItem> items;
    /**
     * Never assigned in this class. CommentScrollListener asks for a page only while it is
     * non-null, and casts it to ReviewFragment.CommentsLoadMoreListener.
     */
    public CommentListener callback;
    /**
     * Index of the row whose replies are fetched again on its next bind. It is only read together
     * with replyAdded.
     */
    public int updatedPosition;
    /**
     * replyAdded is a one-shot flag that the matching bind clears. loading blocks repeated page
     * requests until removeLoading resets it.
     */
    public boolean replyAdded, loading, showingSubComments;
    /**
     * Faded from alpha 0 to 0.5 when the replies screen opens.
     */
    public View darkHoverView;
    public Context context;
    public ReviewFragment fragment;
    /**
     * Each openReplies call appends one entry, even for a user already present, before passing the
     * whole list to the replies screen.
     */
    public ArrayList<NotificationItem> notificationExtras;

    public interface CommentListener {
    }

    /**
     * Holds the views of one comment row. ReplyAdapter reuses it and hides the sub-comment text
     * and action bar.
     */
    public static class CommentViewHolder extends RecyclerView.z {
        public ImageView userImage;
        public TextView userNameText, createdAtText, contentText, subCommentsText;
        public Button editButton, likeButton, replyButton, viewRepliesButton;
        public View actions;

        public CommentViewHolder(View v) {
            super(v);
            userImage = v.findViewById(R.id.comm_user_image);
            userNameText = v.findViewById(R.id.txt_comm_user_name);
            createdAtText = v.findViewById(R.id.txt_comm_created_at);
            contentText = v.findViewById(R.id.txt_comm_content);
            subCommentsText = v.findViewById(R.id.txt_sub_comments);
            editButton = v.findViewById(R.id.btn_edit_comment);
            likeButton = v.findViewById(R.id.btn_like_comment);
            replyButton = v.findViewById(R.id.btn_reply_comment);
            viewRepliesButton = v.findViewById(R.id.btn_view_replies);
            actions = v.findViewById(R.id.lyt_comm_actions);
        }

        /**
         * Fills only the fields that comments and replies share. Each adapter sets the like count,
         * sub-comments and click handlers itself.
         */
        public void bind(CommentItem item) {
            userNameText.setText(item.userName);
            createdAtText.setText(item.createdAt);
            contentText.setText(item.content);
            b.o.a.t.g(itemView.getContext()).e(item.userImage).c(R.drawable.ic_people).b(userImage, null);
            // Edit shows only when the item's userId equals the saved user id. A null userId on
            // the item throws here.
            editButton.setVisibility(item.userId.equals(MyApplication.getInstance().getSavedUserId()) ? View.VISIBLE : View.GONE);
        }
    }

    public CommentAdapter(Context context, RecyclerView recyclerView, ArrayList<CommentItem> items, View darkHoverView,
                          ReviewFragment fragment, ArrayList<NotificationItem> notificationExtras) {
        this.context = context;
        this.items = items;
        this.darkHoverView = darkHoverView;
        this.fragment = fragment;
        this.notificationExtras = notificationExtras;
        // The listener is built over this adapter and the list's layout manager, which must be a
        // LinearLayoutManager or the cast throws.
        recyclerView.h(new CommentScrollListener(this, (LinearLayoutManager) recyclerView.getLayoutManager()));
    }

    /**
     * Static so ReplyAdapter can reuse it. View type 1 inflates row_comment into a
     * CommentViewHolder; any other type gets a plain holder over row_load_more.
     */
    public static RecyclerView.z holder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) return new CommentViewHolder(inflater.inflate(R.layout.row_comment, parent, false));
        return new RecyclerView.z(inflater.inflate(R.layout.row_load_more, parent, false)) {
        };
    }

    // Opens an add/edit screen over the list; its result comes back to target with request 74000.
    public static void openOver(d.m.b.l target, d.m.b.l fragment, Bundle args) {
        fragment.I0(args);
        fragment.P0(target, 74000);
        d.m.b.h0 transaction = new d.m.b.a(target.r().G());
        transaction.b(R.id.pop_up_fragment, fragment);
        transaction.d(null);
        transaction.e();
    }

    /**
     * From this adapter, position and parentPosition are the same index. ReplyAdapter passes its
     * parent comment's position as parentPosition.
     */
    public static void openEditor(d.m.b.l target, CommentItem item, int position, int parentPosition, String mood) {
        Bundle args = new Bundle();
        args.putString("comm_id", item.commentId);
        args.putString("comm_user_id", item.userId);
        args.putString("comm_source_id", item.sourceId);
        args.putString("comm_type", item.commentType);
        args.putString("comm_content", item.content);
        args.putInt("comm_item_position", position);
        args.putInt("comm_parent_item_position", parentPosition);
        args.putString("comm_mood", mood);
        openOver(target, new EditReplyFragment(), args);
    }

    /**
     * The mood string is passed through unchanged. The replies screen is attached over the
     * ReviewFragment field, not over a caller-given target.
     */
    public void openReplies(CommentItem item, int position, String mood) {
        // Adds the comment's author to the shared notification list before the list is put into
        // the arguments.
        notificationExtras.add(new NotificationItem(item.userId, item.userName, item.oneSignalId, CommentReplyFragment.class.getName()));
        Bundle args = new Bundle();
        args.putString("parent_comm_source_id", item.sourceId);
        args.putString("parent_comm_id", item.commentId);
        args.putSerializable("notification_extras", notificationExtras);
        args.putString("comm_mood", mood);
        args.putInt("comm_item_position", position);
        ObjectAnimator.ofFloat(darkHoverView, "alpha", 0f, 0.5f).start();
        openOver(fragment, new CommentReplyFragment(), args);
    }

    /**
     * Posts a like by the saved user. The count changes only when the response has a positive
     * like_source_id and the item had no like yet (alreadyLikeId "0"), so liking an already-liked
     * item leaves the count as it is.
     */
    public void like(final CommentItem item, final int position, Button likeButton) {
        b.p.a.c.d_2 request = b.p.a.c.d_2.g("http://api.example/apps/post/add-likes&comm_id=" + item.commentId + "&like_type=like");
        request.j("POST");
        request.c.add(new b.p.a.c.b_2("like_source", "comment"));
        request.c.add(new b.p.a.c.b_2("like_user_id", MyApplication.getInstance().getSavedUserId()));
        request.f = new LikeResponseCallback(this, likeButton) {
            @Override
            public void d(JSONObject response) throws JSONException {
                // LikeResponseCallback handles the response first; the item is updated after it.
                super.d(response);
                JSONObject like = response.getJSONArray("SHOPPING_APP").getJSONObject(0);
                if (like.getInt("like_source_id") > 0 && item.alreadyLikeId.equals("0")) {
                    item.alreadyLikeId = like.getString("like_id");
                    // totalLikes is kept as a string, so it is parsed, incremented and written
                    // back: "4" becomes "5". A non-numeric count throws NumberFormatException.
                    item.totalLikes = String.valueOf(Integer.parseInt(item.totalLikes) + 1);
                    a_4.c(position, 1);
                }
            }
        };
        request.h();
    }

    @Override
    public int c(int position) {
        // A null entry is the load-more row (type 0) and anything else is a comment (type 1),
        // matching holder.
        return items.get(position) != null ? 1 : 0;
    }

    @Override
    public RecyclerView.z g(ViewGroup parent, int viewType) {
        return holder(parent, viewType);
    }

    @Override
    public void f(RecyclerView.z holder, final int position) {
        // Load-more rows have nothing to bind.
        if (!(holder instanceof CommentViewHolder)) return;
        final CommentItem item = items.get(position);
        final CommentViewHolder row = (CommentViewHolder) holder;
        row.bind(item);
        row.likeButton.setText("(" + item.totalLikes + ") Like");
        StringBuilder replies = new StringBuilder();
        // The loop ends at once when the item has no sub-comment array. Two replies give "name:
        // text\nname: text\n" before the trim.
        for (int i = 0; item.subCommentList != null && i < item.subCommentList.length(); i++) {
            JSONObject reply = item.subCommentList.optJSONObject(i);
            replies.append(reply.optString("comm_user_name")).append(": ").append(reply.optString("comm_content")).append('\n');
        }
        // trim drops the newline left after the last reply line.
        row.subCommentsText.setText(replies.toString().trim());
        // Runs once, because the flag is cleared before the request; later binds of the same row
        // do not fetch again.
        if (replyAdded && position == updatedPosition) {
            replyAdded = false;
            b.p.a.c.d_2 request = b.p.a.c.d_2.g("http://api.example/apps/get/all-replies&nor=15&comm_id=" + item.commentId + "&page=1");
            request.j("GET");
            request.f = new ResetCommentsCallback(this, position);
            request.h();
        }
        // The lambdas capture the index at bind time, so a click acts on that index even if rows
        // have shifted since.
        row.likeButton.setOnClickListener(v -> like(item, position, row.likeButton));
        row.replyButton.setOnClickListener(v -> openReplies(item, position, "add_without_reference"));
        row.viewRepliesButton.setOnClickListener(v -> openReplies(item, position, "view_all_replies"));
        // Edits from the top-level list pass the same index as both item position and parent
        // position.
        row.editButton.setOnClickListener(v -> openEditor(fragment, item, position, position, "edit"));
    }

    @Override
    public int a() {
        // Includes the null placeholder. The scroll listeners rely on this count to spot the last
        // row and to derive the page number.
        return items.size();
    }

    public void removeLoading() {
        loading = false;
        // List.remove(null) drops only the first null and returns false when there is none, so the
        // step after it is skipped if no placeholder was shown.
        if (items.remove(null)) a_4.b();
    }
}
