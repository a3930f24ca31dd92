/*
 * Handles the server's answer to a reply posted from AddReplyFragment. It also offers toComment,
 * which AddCommentFragment uses too, to turn a response object into a CommentItem. On success it
 * hands the new reply, the mood, the item position and the source id over with code 200, then
 * calls removeSelfFromNotifications and fragmentManager.X(). On a zero success flag it only shows
 * the message.
 */
package app.jobs;

import android.content.Intent;
import android.widget.Toast;

import app.model.CommentItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddReplyResponseHandler extends b.p.a.d.c_2 {

    public final AddReplyFragment fragment;

    public AddReplyResponseHandler(AddReplyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every key is required: getString and getJSONArray throw JSONException when one is missing,
     * and comm_sub_comment_list must be an array. A throw here ends the calling handler before
     * anything is handed over.
     */
    public static CommentItem toComment(JSONObject object) throws JSONException {
        CommentItem comment = new CommentItem();
        comment.commentId = object.getString("comm_id");
        comment.userId = object.getString("comm_user_id");
        comment.sourceId = object.getString("comm_source_id");
        comment.commentType = object.getString("comm_type");
        comment.userName = object.getString("comm_user_name");
        comment.content = object.getString("comm_content");
        comment.userImage = object.getString("comm_user_image");
        comment.alreadyLikeId = object.getString("comm_already_like_id");
        comment.createdAt = object.getString("comm_created_at");
        comment.oneSignalId = object.getString("comm_user_onesignal_id");
        comment.referenceUserId = object.getString("comm_referenceto_user_id");
        comment.totalLikes = object.getString("comm_total_likes");
        comment.subCommentList = object.getJSONArray("comm_sub_comment_list");
        return comment;
    }

    @Override
    public void d(JSONObject response) throws JSONException {
        JSONObject object = response.getJSONArray("SHOPPING_APP").getJSONObject(0);
        Toast.makeText(fragment.r(), object.getString("msg"), Toast.LENGTH_LONG).show();
        // Stops after the toast when success is 0, so nothing is handed back and no later step
        // runs.
        if (object.getInt("success") == 0) return;
        ArrayList<CommentItem> added = new ArrayList<>();
        added.add(toComment(object));
        Intent intent = new Intent(fragment.u(), AddReplyFragment.class);
        intent.putExtra("comm_mood", fragment.mood);
        intent.putExtra("ArrayItem", added);
        intent.putExtra("comm_item_position", fragment.itemPosition);
        intent.putExtra("comm_source_id", fragment.sourceId);
        fragment.Q().W(fragment.w_2, 200, intent);
        fragment.removeSelfFromNotifications();
        fragment.fragmentManager.X();
    }

    @Override
    public void c(JSONObject response) {
    }

    @Override
    public void e(JSONException e) {
    }
}
