/*
 * Screen for writing a reply to a comment. It reads the comment's identifiers and a list of
 * NotificationItem recipients from its arguments, and prefills the input with an @mention of the
 * recipient tagged with this class's name. B() then posts the text, the joined recipient ids and
 * one extra recipient as form fields. notifyUsers is the state the parts share: the prefill,
 * joinNotifyUserIds and B() read it, and both back paths prune this class's entries from it in
 * place. e0 assigns the views, app, progressDialog and validator, so it must run before B() or w()
 * use them.
 */
package app.jobs;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionInflater;
import android.util.Log;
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

import app.model.NotificationItem;
import app.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddReplyFragment extends d.m.b.l implements b.k.a.u.d_2 {

    public FragmentManager fragmentManager;
    public MyApplication app;
    public ProgressDialog progressDialog;
    public TextView labelView, replyHeadView;
    /**
     * Taken from the notification_extras argument and changed in place by
     * removeSelfFromNotifications, so B() sends whatever remains when it runs.
     */
    public ArrayList<NotificationItem> notifyUsers;
    public final String logTag = AddReplyFragment.class.getSimpleName();

    @b.k.a.v.h_2(order = 1)
    @b.k.a.v.j_2(minLength = 5, maxLength = 700, order = 2, message = "Please write comment/reply between 5 - 700 char")
    public EditText commentInput;
    public Button saveButton;
    public b.k.a.u validator;
    /**
     * The three ids are copied from the arguments and sent unchanged. referenceUserId stays null
     * unless a mention was prefilled, in which case it holds that recipient's userId.
     */
    public String sourceId, commentType, parentSourceId, referenceUserId;
    public String createdAt;
    public static final int INITIAL_INDEX = 0;
    public int itemPosition;
    public String mood;
    public String mentionText, usernameText;

    @Override
    public void b0(Bundle savedInstanceState) {
        super.b0(savedInstanceState);
        J0(TransitionInflater.from(D0()).inflateTransition(R.transition.slide_left));


        // Back press and the toolbar arrow run the same two steps in this order: first prune this
        // class's entries from notifyUsers, then call fragmentManager.X().
        d.a.b_2 backPressCallback = new d.a.b_2(true) {
            @Override
            public void a() {
                removeSelfFromNotifications();
                fragmentManager.X();
            }
        };

        C0().s_2.a(this, backPressCallback);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_reply, container, false);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelfFromNotifications();
                fragmentManager.X();
            }
        });

        // Each field maps to one argument key, e.g. comm_source_id to sourceId and comm_type to
        // commentType. A missing key yields null for the strings and 0 for comm_item_position.
        Bundle mArgs = this.t_2;
        if (mArgs != null) {
            parentSourceId = mArgs.getString("parent_comm_source_id");
            sourceId = mArgs.getString("comm_source_id");
            commentType = mArgs.getString("comm_type");
            notifyUsers = (ArrayList<NotificationItem>) mArgs.getSerializable("notification_extras");
            createdAt = mArgs.getString("comm_created_at");
            itemPosition = mArgs.getInt("comm_item_position");
            mood = mArgs.getString("comm_mood");

        }
        Log.d(logTag, "Position: " + itemPosition + " MODD: " + mood);

        for (NotificationItem item : notifyUsers) {
            Log.d(logTag, " GroupTag: " + item.groupTag + " User ID: " + item.userName + " Onesignal Id: " + item.oneSignalId);
        }

        app = MyApplication.getInstance();
        progressDialog = new ProgressDialog(r());
        fragmentManager = r().G();


        replyHeadView = rootView.findViewById(R.id.txt_reply_head);
        labelView = rootView.findViewById(R.id.label_comment_detail);
        saveButton = rootView.findViewById(R.id.button_save);

        commentInput = rootView.findViewById(R.id.edit_comment_content);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                final int length = commentInput.getLineCount();
                final int max = commentInput.getMaxLines();
                if (length == max) {
                    commentInput.setMaxLines(length + 1);
                }

            }
        });


        // The prefill uses only the first item whose groupTag equals this class's full name, and
        // break stops there. Without such an item the input stays empty and referenceUserId stays
        // null.
        if (notifyUsers.size() > 0) {
            for (NotificationItem item : notifyUsers) {
                if (item.groupTag.equals(getClass().getName())) {
                    // Spaces become underscores so the mention is one token: a userName of "First
                    // Last" becomes "@First_Last", and the input reads "@First_Last " with a
                    // trailing space before the reply text.
                    mentionText = '@' + item.userName.replace(" ", "_");
                    commentInput.setText(mentionText + " ");
                    referenceUserId = item.userId;
                    break;
                }
            }
            Log.e(logTag, "in Condition: " + mentionText);
        }

        // Only logged here; B() joins the list again at send time, after any pruning.
        String comm_notify_user_ids = joinNotifyUserIds(notifyUsers);
        Log.d(logTag, "notification Group TAG: " + comm_notify_user_ids);


        replyHeadView.setText("Add");
        labelView.setText("Add Your Reply/Comment");
        saveButton.setText("Add your Reply");

        // The listener reads the validator field when clicked, so assigning it a few lines below
        // still takes effect for every click.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validator.d();
            }
        });

        validator = new b.k.a.u(this);
        validator.e = this;


        return rootView;
    }

    @Override
    public void s0() {
        Q = true;
        d.b.c.a actionBar = ((d.b.c.l) r()).L();
        actionBar.f();
    }

    @Override
    public void v0() {
        Q = true;
    }

    /**
     * Removes every item whose groupTag contains this class's full name, a looser match than the
     * equals test used for the prefill. It changes notifyUsers itself rather than a copy.
     */
    public final void removeSelfFromNotifications() {
        Iterator<NotificationItem> itr = notifyUsers.iterator();
        while (itr.hasNext()) {
            NotificationItem item = itr.next();
            String grouptag = item.groupTag;
            if (grouptag.contains(getClass().getName())) {
                itr.remove();
            }
        }
        System.out.println("after remove: " + notifyUsers.size());
    }


    /**
     * Each oneSignalId is followed by a comma, including the last: ids a and b give "a,b,". An
     * empty list gives "", and a null list returns "" without looping.
     */
    public final String joinNotifyUserIds(ArrayList<NotificationItem> notifyUsers) {

        StringBuffer builder = new StringBuffer(110);
        if (notifyUsers != null) {
            for (NotificationItem item : notifyUsers) {
                builder.append(item.oneSignalId).append(",");
            }
            return builder.toString();
        }

        return "";
    }


    @Override
    public void B() {

        if (NetworkUtil.isNetworkAvailable(r())) {

            String comment = commentInput.getText().toString();

            b.p.a.c.d_2 request = b.p.a.c.d_2.g("https://api.example/apps/post/add-comment");
            request.j("POST");
            request.k = 120000;
            request.j = new b.p.a.b.a(2);


            final String user_id = app.getSavedUserId();
            request.c.add(new b.p.a.c.b_2("comm_user_id", user_id));

            request.c.add(new b.p.a.c.b_2("comm_source_id", sourceId));
            request.c.add(new b.p.a.c.b_2("comm_type", commentType));
            request.c.add(new b.p.a.c.b_2("comm_content", comment));

            // With no prefilled mention, the referenced user is sent as "0".
            String referenceTo = referenceUserId == null ? "0" : referenceUserId;
            request.c.add(new b.p.a.c.b_2("comm_referenceto_user_id", referenceTo));
            //notification List
            String comm_notify_user_ids = joinNotifyUserIds(notifyUsers);
            request.c.add(new b.p.a.c.b_2("comm_notify_user_list", comm_notify_user_ids));
            request.c.add(new b.p.a.c.b_2("comm_parent_source_id", parentSourceId));


            // Holds at most one object, because the loop breaks at the first item tagged with
            // ReviewFragment's class name. With no such item the field is sent as "[]".
            JSONArray jsonArray = new JSONArray();

            if (notifyUsers != null) {
                try {
                    for (NotificationItem item : notifyUsers) {
                        if (item.groupTag.equals(ReviewFragment.class.getName())) {
                            JSONObject object = new JSONObject();
                            object.put("user_id", item.userId);
                            object.put("user_name", item.userName);
                            object.put("user_onesignal_id", item.oneSignalId);
                            object.put("user_group_tag", item.groupTag);
                            jsonArray.put(object);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String comm_notify_extra = jsonArray.toString();
            request.c.add(new b.p.a.c.b_2("comm_extra_notification", comm_notify_extra));

            // The OneSignal app id and API key are read from MyApplication on every send and added
            // as form fields.
            final String app_id = app.getOneSignalAppId();
            request.c.add(new b.p.a.c.b_2("comm_onesignal_app_id", app_id));


            final String api_key = app.getOneSignalApiKey();
            request.c.add(new b.p.a.c.b_2("comm_onesignal_api_key", api_key));
            // The progressDialog created in e0 goes to the progress callback, and the response
            // handler gets this fragment.
            request.h = new PostProgressCallback(progressDialog);
            request.f = new AddReplyResponseHandler(this);
            request.h();


        } else {
            // Without a network nothing is built or sent; only the conne_msg1 toast appears.
            Toast.makeText(r(), P(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void w(View failedView, b.k.a.a<?> error) {
        // A failure on an EditText gets focus and shows the error's text inline; a failure on any
        // other view only shows a generic toast.
        String message = error.a_4;

        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(message);

        } else {
            Toast.makeText(r(), "Comment not added", Toast.LENGTH_SHORT).show();
        }
    }
}
