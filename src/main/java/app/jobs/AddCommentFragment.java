/*
 * Form that posts a new top-level comment. The arguments give the author, source, type, mood and
 * the users to notify. The save button calls validator.d(); the validator is given this fragment,
 * which implements its callback interface, and so reaches B or w. B posts the comment with a
 * comma-joined list of notify ids. On success it wraps the parsed comment, the mood and the source
 * id in an Intent, hands it over with code 200, and dismisses the form.
 */
package app.jobs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.model.CommentItem;
import app.model.NotificationItem;

import com.online.shoppingqatar.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentFragment extends d.m.b.l implements b.k.a.u.d_2 {

    /**
     * The validator checks these two rules in the given order; the second limits the text to 5–700
     * characters and carries the message shown on failure.
     */
    @b.k.a.v.h_2(order = 1)
    @b.k.a.v.j_2(minLength = 5, maxLength = 700, order = 2, message = "Please write comment/reply between 5 - 700 char")
    public EditText commentInput;
    public b.k.a.u validator;
    public ProgressDialog progressDialog;
    /**
     * B iterates this list, so the arguments must hold notification_extras or the post throws
     * NullPointerException.
     */
    public ArrayList<NotificationItem> notifyUsers;
    public String userId, sourceId, commentType, mood;

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_reply, container, false);
        // The arguments bundle must hold these keys before the view is built, because they are
        // read only here.
        userId = t_2.getString("comm_user_id");
        sourceId = t_2.getString("comm_source_id");
        commentType = t_2.getString("comm_type");
        mood = t_2.getString("comm_mood");
        notifyUsers = (ArrayList<NotificationItem>) t_2.getSerializable("notification_extras");
        progressDialog = new ProgressDialog(r());

        ((TextView) rootView.findViewById(R.id.txt_reply_head)).setText("Add");
        ((TextView) rootView.findViewById(R.id.label_comment_detail)).setText("Add Your Comment");
        commentInput = rootView.findViewById(R.id.edit_comment_content);
        Button saveButton = rootView.findViewById(R.id.button_save);
        saveButton.setText("Add your Comment");
        // validator is read only on click, and by then the lines below have created it.
        saveButton.setOnClickListener(v -> validator.d());

        validator = new b.k.a.u(this);
        // Makes this fragment the validator's callback, so its B and w methods are the ones
        // called.
        validator.e = this;
        return rootView;
    }

    @Override
    public void B() {
        StringBuilder notifyIds = new StringBuilder();
        for (NotificationItem item : notifyUsers) {
            // Each id is followed by a comma, so ids x and y give "x,y,". An empty list sends an
            // empty string.
            notifyIds.append(item.oneSignalId).append(",");
        }
        b.p.a.c.d_2 request = b.p.a.c.d_2.g("http://api.example/apps/post/add-comment");
        request.j("POST");
        request.c.add(new b.p.a.c.b_2("comm_user_id", userId));
        request.c.add(new b.p.a.c.b_2("comm_source_id", sourceId));
        request.c.add(new b.p.a.c.b_2("comm_type", commentType));
        request.c.add(new b.p.a.c.b_2("comm_content", commentInput.getText().toString()));
        // A fixed "0" is always sent as the referenced user for a top-level comment.
        request.c.add(new b.p.a.c.b_2("comm_referenceto_user_id", "0"));
        request.c.add(new b.p.a.c.b_2("comm_notify_user_list", notifyIds.toString()));
        request.h = new PostProgressCallback(progressDialog);
        request.f = new b.p.a.d.c_2() {
            @Override
            public void d(JSONObject response) throws JSONException {
                JSONObject object = response.getJSONArray("SHOPPING_APP").getJSONObject(0);
                Toast.makeText(r(), object.getString("msg"), Toast.LENGTH_LONG).show();
                // When success is 0, only the server message is shown and the form stays open.
                if (object.getInt("success") == 0) return;
                ArrayList<CommentItem> added = new ArrayList<>();
                // Parsed with the same field mapping that replies use, so every key toComment
                // reads must be in the response.
                added.add(AddReplyResponseHandler.toComment(object));
                Intent intent = new Intent(u(), AddCommentFragment.class);
                intent.putExtra("comm_mood", mood);
                intent.putExtra("ArrayItem", added);
                intent.putExtra("comm_source_id", sourceId);
                Q().W(w_2, 200, intent);
                dismiss();
            }

            @Override
            public void c(JSONObject response) {
            }

            @Override
            public void e(JSONException e) {
            }
        };
        request.h();
    }

    @Override
    public void w(View failedView, b.k.a.a<?> error) {
        // Focuses the failing field and shows the validator's message on it. The cast holds
        // because only commentInput carries validation rules.
        failedView.requestFocus();
        ((EditText) failedView).setError(error.a_4);
    }
}
