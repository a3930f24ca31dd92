/*
 * Screen for editing an existing comment or reply. e0 reads the comment's id, source, type, text,
 * list positions and mood from the arguments bundle t_2, fills the input, and wires the save
 * button to the validator. w puts a validation error's message on the failing view, and B posts
 * the edit when a network is available. B sends the text as a POST with a two-minute timeout, with
 * ProgressCallback driving the dialog and CommentSubmitHandler handling the reply. The validator,
 * dialog and fragmentManager are created in e0, so B, w and the back handlers rely on e0 having
 * run.
 */
package app.jobs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.online.shoppingqatar.MyApplication;
import com.online.shoppingqatar.R;

import app.util.NetworkUtil;

public class EditReplyFragment extends d.m.b.l implements b.k.a.u.d_2 {

    /**
     * Log tag, also used by CommentSubmitHandler when it logs the reply.
     */
    public final String tag = EditReplyFragment.class.getSimpleName();
    public String content;
    public String sourceId;
    public String commentId;
    public String commentType;
    public String mood;

    public int itemPosition;
    public int parentItemPosition;

    /**
     * Declares a length rule of 5 to 700 characters with its error text on the input, with order 2
     * here and order 1 on the other annotation.
     */
    @b.k.a.v.j_2(minLength = 5, maxLength = 700, message = "Please write comment/reply between 5 - 700 char", order = 2)
    @b.k.a.v.h_2(order = 1)
    public EditText commentInput;

    public TextView replyHeader;
    public TextView detailLabel;
    public Button saveButton;
    /**
     * Set from r().G() in e0; both the back callback from b0 and the toolbar arrow call X() on it.
     */
    public FragmentManager fragmentManager;
    public b.k.a.u validator;
    public ProgressDialog progressDialog;
    public MyApplication app;

    public EditReplyFragment() {
        // Required empty public constructor
    }


    @Override
    public void b0(Bundle savedInstanceState) {
        super.b0(savedInstanceState);
        // Inflate the transition
        TransitionInflater transitionInflater = TransitionInflater.from(D0());
        Transition transition = transitionInflater.inflateTransition(R.transition.slide_left);
        J0(transition);

        // The callback's a() calls X() on fragmentManager, which is only assigned in e0, so it
        // depends on e0 having run before a() is invoked.
        d.a.b_2 callback = new d.a.b_2(true) {
            @Override
            public void a() {
                fragmentManager.X();
            }
        };

        C0().s_2.a(this, callback);
    }

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_reply, container, false);

        /**
         * Set up the toolbar.
         */
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentManager.X();
            }
        });

        // Without arguments every field keeps its default, leaving the ids and content null and
        // the positions 0.
        Bundle bundle = this.t_2;

        if (bundle != null) {
            commentId = bundle.getString("comm_id");
            sourceId = bundle.getString("comm_source_id");
            commentType = bundle.getString("comm_type");
            content = bundle.getString("comm_content");
            itemPosition = bundle.getInt("comm_item_position");
            parentItemPosition = bundle.getInt("comm_parent_item_position");
            mood = bundle.getString("comm_mood");
        }

        app = MyApplication.getInstance();
        progressDialog = new ProgressDialog(r());

        fragmentManager = r().G();
        replyHeader = (TextView) view.findViewById(R.id.txt_reply_head);
        detailLabel = (TextView) view.findViewById(R.id.label_comment_detail);
        saveButton = (Button) view.findViewById(R.id.button_save);
        commentInput = (EditText) view.findViewById(R.id.edit_comment_content);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // With a maximum of 3 lines, reaching a third line raises the maximum to 4, so the box
            // keeps growing as text wraps; deleting lines never lowers it again.
            @Override
            public void afterTextChanged(Editable s) {

                // grow the input by one line when it is full
                if (commentInput.getLineCount() == commentInput.getMaxLines())
                    commentInput.setMaxLines(commentInput.getLineCount() + 1);

            }
        });

        // The arguments must carry comm_content, since content is dereferenced here.
        commentInput.setText(!content.equals("") ? content : "");
        replyHeader.setText("Edit");
        detailLabel.setText("Edit Your Reply/Comment");
        saveButton.setText("Edit your Reply");

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validator.d();
            }
        });

        // The validator is created after the save listener is attached; this works because the
        // listener reads validator only when tapped, after e0 has returned.
        validator = new b.k.a.u(this);
        validator.e = this;

        return view;
    }

    @Override
    public void s0() {
        Q = true;
        ((d.b.c.l) r()).L().f();
    }


    @Override
    public void v0() {
        Q = true;
    }

    /**
     * An EditText gets focus and the error text on the field itself; for any other view the
     * message is dropped and only a generic short toast is shown.
     */
    @Override
    public void w(View view, b.k.a.a<?> validationError) {

        String message = validationError.a_4;
        if (view instanceof EditText) {
            view.requestFocus();
            ((EditText) view).setError(message);
        } else {
            Toast.makeText(r(), "Comment not added", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void B() {
        // Without a network only the connection message is shown and nothing is sent.
        if (NetworkUtil.isNetworkAvailable(r())) {
            final String commentText = commentInput.getText().toString();

            // The comment id travels in the URL, while the remaining fields are added to request.c
            // as name-value pairs.
            b.p.a.c.d_2 request = b.p.a.c.d_2.g("http://shop-api.example/apps/post/edit-comment&comm_id=" + commentId);
            request.j("POST");
            //set timeout to 2 minutes
            request.k = 120000;
            request.j = new b.p.a.b.a(2);

            // The user id comes from the value saved in MyApplication, and the text is whatever
            // the input holds when B runs.
            request.c.add(new b.p.a.c.b_2("comm_user_id", app.getSavedUserId()));
            request.c.add(new b.p.a.c.b_2("comm_source_id", sourceId));
            request.c.add(new b.p.a.c.b_2("comm_type", commentType));
            request.c.add(new b.p.a.c.b_2("comm_content", commentText));

            // ProgressCallback shows and dismisses this fragment's progressDialog, and
            // CommentSubmitHandler reads this fragment's fields; both are attached before h() is
            // called on the request.
            request.h = new ProgressCallback(this);
            request.f = new CommentSubmitHandler(this);

            request.h();
        } else {
            Toast.makeText(r(), P(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }
    }
}
