/*
 * Shows the replies to one parent comment as a paged list and opens a separate screen for adding a
 * reply. e0 reads the arguments, builds the list, adapter and listeners, then calls loadReplies
 * for page 1. Each load posts a delayed LoadRepliesTask, whose onPostExecute appends the parsed
 * page to the adapter. The adapter's onLoadMore callback posts a NextPageRunnable, which asks for
 * the next page while totalRecords exceeds the adapter's count. Results from the add-reply screen
 * arrive in W under request code 74000, and isAddReply then decides which of the two exit methods
 * sends a result to the target fragment.
 */
package app.jobs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ReplyAdapter;

import app.model.CommentItem;
import app.model.NotificationItem;
import app.util.DateFormatter;
import app.util.ItemOffsetDecoration;
import app.util.NetworkUtil;

import com.online.shoppingqatar.MyApplication;
import com.online.shoppingqatar.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentReplyFragment extends d.m.b.l  {

    public final String tag = CommentReplyFragment.class.getSimpleName();
    public ReplyAdapter adapter;
    public RecyclerView replyList;
    public SwipeRefreshLayout refreshLayout;
    public MyApplication app;
    /**
     * Holds only the most recent page parsed by LoadRepliesTask, because each response replaces
     * it. The accumulated rows live in adapter.items.
     */
    public ArrayList<CommentItem> replies;
    /**
     * Notification targets taken from the arguments and handed to the adapter and to
     * AddReplyFragment. removeScreenRecipients prunes this list in place before either exit.
     */
    public ArrayList<NotificationItem> recipients;

    public Button addReplyButton;
    public LinearLayout emptyLayout;
    /**
     * The first list handed to the adapter. The refresh listener and the clearOnLoad path give
     * adapter.items new lists, so after either runs this list is no longer the one displayed.
     */
    public ArrayList<CommentItem> replyItems = new ArrayList<CommentItem>();
    /**
     * The total reported by the last successful response. It becomes 0 on a non-ok status, which
     * makes NextPageRunnable stop asking for pages.
     */
    public int totalRecords = 0;
    /**
     * Never changed in the shown code, so the first load and every pull refresh request page 1.
     * Later pages come from the page number passed to onLoadMore.
     */
    public int pageNumber = 1;
    public String parentCommentId;
    public String parentSourceId;
    public DateFormatter dateFormatter;
    public ArrayList<CommentItem> selectedItems;
    /**
     * Mode read from the arguments. "view_all_replies" triggers an adapter update at itemPosition,
     * and "add_without_reference" decides whether the add screen receives itemPosition or 0.
     */
    public String commentMood;
    /**
     * Set by any add or edit result in W. Leaving the screen then goes through closeAndRefreshItem
     * instead of closeUnchanged.
     */
    public boolean isAddReply;
    public int itemPosition;
    public FragmentManager fragmentManager;
    /**
     * Set in v0. The next non-empty load first discards the rows already in the adapter, so the
     * list is rebuilt rather than appended to.
     */
    public boolean clearOnLoad;


    /**
     * Sends result code 200 under request code w_2 to the target returned by Q(), with the mood
     * "add_without_reference" and itemPosition. It then prunes recipients and calls X() on the
     * cached fragment manager.
     */
    @SuppressLint("NewApi")
    public void closeAndRefreshItem(){

        Intent intent = new Intent(u(), ReviewFragment.class);
        intent.putExtra("comm_mood", "add_without_reference");
        intent.putExtra("comm_item_position", itemPosition);
        intent.putExtra("darkSlideOut", true);
        d.m.b.l target = Q();
        // If no target is set, this throws NullPointerException here rather than dropping the
        // result.
        Objects.requireNonNull(target);
        target.W(w_2, 200, intent);
        removeScreenRecipients();
        fragmentManager.X();
    }

    /**
     * Same exit path as closeAndRefreshItem, but with an empty mood and no item position.
     */
    @SuppressLint("NewApi")
    public void closeUnchanged(){

        Intent intent = new Intent(u(), ReviewFragment.class);
        intent.putExtra("comm_mood", "");
        intent.putExtra("darkSlideOut", true);
        d.m.b.l target = Q();
        Objects.requireNonNull(target);
        target.W(w_2, 200, intent);
        removeScreenRecipients();
        fragmentManager.X();
    }

    /**
     * Passes a slide_bottom transition to J0 and registers, through C0().s_2 together with this
     * fragment, a callback that picks the exit method from isAddReply.
     */
    @Override
    public void b0(Bundle savedInstanceState) {
        super.b0(savedInstanceState);

        J0(TransitionInflater.from(D0()).
                inflateTransition(R.transition.slide_bottom));
        
        d.a.b_2 backCallback = new d.a.b_2(true) {
            @Override
            public void a() {
                Log.d(tag, "isAddReply: "+isAddReply);
                // This is the same choice the toolbar navigation click makes, so both ways out
                // send identical results.
                if (isAddReply){
                    closeAndRefreshItem();
                }else  {
                    closeUnchanged();
                }
            }
        };

        C0().s_2.a(this, backCallback);

    }

    /**
     * Builds the list screen, wires refresh, paging and the add button, and starts the first load
     * before returning the view.
     */
    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.row_reply_recyclerview, container, false);

        // Cached here because both exit methods and the add-reply transaction use it.
        fragmentManager = r().G();

        dateFormatter = new DateFormatter();

        Toolbar mainToolBar = view.findViewById(R.id.toolbar);
        mainToolBar.setNavigationIcon(R.drawable.ic_back_button);
        mainToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddReply){
                    closeAndRefreshItem();
                }else  {
                    closeUnchanged();
                }
            }
        });

        // The values are read only when arguments exist. notification_extras is cast and iterated
        // directly, so it must hold a serializable ArrayList of NotificationItem.
        Bundle arguments = t_2;
        if (arguments != null) {
            parentSourceId = arguments.getString("parent_comm_source_id");
            parentCommentId = arguments.getString("parent_comm_id");
            recipients = (ArrayList<NotificationItem>) arguments.getSerializable("notification_extras");
            commentMood  = arguments.getString("comm_mood");
            itemPosition  = arguments.getInt("comm_item_position");
            // This loop only logs each recipient's group tag and ids.
            for (NotificationItem item : recipients) {
                Log.d(tag, " GroupTag: "+item.groupTag+" User ID: "+item.userId+ " Onesignal Id: "+item.oneSignalId);
            }
            Log.d(tag, "ParentComment: "+parentCommentId+ "Position: "+itemPosition+" MODD: "+commentMood);
        }

        app = MyApplication.getInstance();

        emptyLayout = view.findViewById(R.id.lyt_not_found);
        addReplyButton = view.findViewById(R.id.btn_add_reply);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout_home);

        refreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorGreen,
                R.color.colorBlue, R.color.colorRed);

        replyList =  view.findViewById(R.id.vertical_courses_list);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(r(), LinearLayoutManager.VERTICAL,false);

        replyList.setHasFixedSize(true);
        replyList.setLayoutManager(mLayoutManager);

        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(r(), R.dimen.item_offset);
        replyList.g(itemDecoration);

        adapter = new ReplyAdapter(r(), replyList, replyItems, this, recipients);
        replyList.setAdapter(adapter);

        adapter.itemListener = new ReplyAdapter.ItemListener() {
            // Posting to replyList means the page request runs in a later main-thread message
            // rather than inside the adapter's callback.
            public void onLoadMore(int page) {
                replyList.post(new NextPageRunnable(CommentReplyFragment.this, page));
            }
        };

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.h_2() {
            // A pull refresh gives the adapter a new empty list and calls a_4.b() before reloading
            // pageNumber, so the refreshed page is not appended after the old rows.
            @Override
            public void a() {
                adapter.items = new ArrayList<>();
                adapter.a_4.b();
                loadReplies(pageNumber);
            }
        });

        addReplyButton.setOnClickListener(new View.OnClickListener() {
            // Opens AddReplyFragment in pop_up_fragment and passes this fragment and 74000 to P0;
            // W handles results that carry that request code. The new reply's source id is the
            // parent comment id.
            @Override
            public void onClick(View v) {

                d.m.b.l fragment = new AddReplyFragment();
                Bundle args = new Bundle();
                args.putString("parent_comm_source_id", parentSourceId);
                args.putString("comm_user_id", app.getSavedUserId());
                args.putString("comm_source_id", parentCommentId);
                args.putSerializable("notification_extras", recipients);
                args.putString("comm_type", "reply");
                args.putString("comm_mood", "add_without_reference");
                args.putString("comm_created_at", dateFormatter.now());
                // For example, with itemPosition 5, mood "add_without_reference" sends 5, while
                // "view_all_replies" sends 0.
                args.putInt("comm_item_position", commentMood.equals("add_without_reference")?itemPosition:0);

                fragment.I0(args);

                // This shadows the field. Because getClass() runs inside the anonymous listener,
                // it yields that listener's class name, which is what transaction.d receives.
                String tag = getClass().getName();

                fragment.P0(CommentReplyFragment.this, 74000);
                FragmentManager fragmentManager = CommentReplyFragment.this.fragmentManager;

                d.m.b.h0 transaction = new d.m.b.a(fragmentManager);
                transaction.j(R.anim.slide_left, R.anim.slide_right);
                transaction.b(R.id.pop_up_fragment, fragment);
                transaction.d(tag);
                transaction.e();

            }
        });

        if (commentMood.equals("view_all_replies")){
            adapter.updateContent(itemPosition, null);
        }

        loadReplies(pageNumber);

        return view;
    }

    /**
     * For page 1 this shows the refresh indicator. For later pages, on a non-empty adapter, it
     * appends a null placeholder row, passes its index to adapter.d and sets loading. For example,
     * 15 rows and page 2 put the null at index 15 and call d(15). The request itself starts 100 ms
     * later.
     */
    public void loadReplies(int page) {
        if (page == 1) {
            refreshLayout.post(new ReplyRefreshRunnable(this, true));
        }else if (adapter.a() != 0) {
            // placeholder row shown while the next page loads
            adapter.items.add(null);
            adapter.d(adapter.a() - 1);
            adapter.loading = true;
        }
        new Handler().postDelayed(() -> {

            // The delayed block can run after r() has become null; in that case no request or
            // toast is made.
            if (CommentReplyFragment.this.r() != null) {
                if (NetworkUtil.isNetworkAvailable(r())) {
                    // The parent comment id and the page number are appended to the query string.
                    new LoadRepliesTask().execute(new String[]{"http://api.example/apps/get/all-replies&nor=15&comm_id=" + parentCommentId + "&page=" + page});
                } else {
                    Toast.makeText(r(), P(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
                }
            }
        }, 100L);
    }



    /**
     * Only result code 200 with request code 74000 is handled. Add moods append the returned
     * items, and edit moods update one row's content; both set isAddReply so that leaving reports
     * a change.
     */
    @Override
    public void W(int requestCode, int resultCode, Intent data) {
        super.W(requestCode, resultCode, data);

        if (resultCode == 200 && requestCode == 74000) {

            Log.d(tag, "EXTRA: "+data.getStringExtra("comm_source_id")+ "Comment Mood: "+data.getStringExtra("comm_mood"));

            if (data.getStringExtra("comm_mood").equals("add_without_reference")
                    || data.getStringExtra("comm_mood").equals("add_with_reference")) {

                isAddReply = true;

                selectedItems = (ArrayList<CommentItem>) data.getSerializableExtra("ArrayItem");
                // The add result must carry a non-empty ArrayItem list, because element 0 is read
                // here.
                Log.e("Array comment_id", selectedItems.get(0).commentId);
                // The placeholder is removed before start is read, so the inserted range begins
                // right after the last real row. For example, 3 rows and 1 new item give a_4.d(3,
                // 1).
                adapter.removeLoadingItem();
                int start = adapter.a();
                int size = selectedItems.size();
                adapter.items.addAll(selectedItems);
                adapter.a_4.d(start, size);
                if (adapter.a() == 0){
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }else {
                    emptyLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }else if(data.getStringExtra("comm_mood").equals("edit_without_reference")
                    || data.getStringExtra("comm_mood").equals("edit_with_reference")){
                isAddReply = true;
                String commentContent = data.getStringExtra("comm_content");
                // If the extra is absent, row 0 is updated.
                int position = data.getIntExtra("comm_item_position", 0);
                adapter.updateContent(position, commentContent);
            } else {
                Log.e(tag, "Empty Result onActivityResult");
            }

        }
    }

    /**
     * Drops every recipient whose groupTag contains this class's fully qualified name. Removing
     * through the iterator avoids the ConcurrentModificationException that a for-each removal
     * would throw.
     */
    public final void removeScreenRecipients(){

        System.out.println("The list initially: "+recipients.size()+"TAG NAME: "+getClass().getName());

        Iterator<NotificationItem> iterator = recipients.iterator();
        while (iterator.hasNext()){
            NotificationItem notification = iterator.next();
            if(notification.groupTag.contains(getClass().getName())){
                iterator.remove();
            }
        }
        System.out.println("after remove: "+recipients.size());
    }


    @Override
    public void o0() {
        super.o0();
    }

    @Override
    public void s0() {
        super.s0();
        // Resets isAddReply, so leaving takes the closeUnchanged path until another add or edit
        // result arrives.
        isAddReply = false;
        ((d.b.c.l) r()).L().f();
    }

    @Override
    public void v0() {
        super.v0();
        clearOnLoad = true;
    }

    /**
     * The fetch runs on AsyncTask's worker thread. onPreExecute and onPostExecute run on the main
     * thread, where they touch the views and the adapter.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadRepliesTask extends AsyncTask<String, String, String> {

        public LoadRepliesTask() {

        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first URL is fetched.
            String urlURL = params[0];
            String content = NetworkUtil.getJsonFromUrl(urlURL);
            return content;
        }

        @Override
        protected void onPostExecute(String content) {
            super.onPostExecute(content);

            // The indicator is stopped before any check, so it stops on every outcome, including
            // an empty body.
            refreshLayout.setRefreshing(false);

            // A null or empty body shows the empty layout and returns without touching the
            // adapter.
            if (content == null || content.length() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                return;
            }

            // Each response starts a fresh replies list on the main thread, so this task appends only
            // its own page. A missing key throws and stops parsing. Rows parsed before it are still
            // appended below.
            replies = new ArrayList<CommentItem>();
            try {
                JSONObject jsonObject = new JSONObject(content);
                JSONObject responseObject = jsonObject.getJSONObject("SHOPPING_APP");
                // On a non-ok status, replies is left empty and totalRecords is set to 0, so
                // nothing is appended and paging stops.
                if (responseObject.getString("status").equals("ok")) {
                    totalRecords = responseObject.getInt("total_records");
                    JSONArray jsonArray = responseObject.getJSONArray("store");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        CommentItem addItemObject = new CommentItem();
                        addItemObject.commentId = objJson.getString("comm_id");
                        addItemObject.userId = objJson.getString("comm_user_id");
                        addItemObject.sourceId = objJson.getString("comm_source_id");
                        addItemObject.commentType = objJson.getString("comm_type");
                        addItemObject.userName = objJson.getString("comm_user_name");
                        addItemObject.content = objJson.getString("comm_content");
                        addItemObject.userImage = objJson.getString("comm_user_image");
                        addItemObject.alreadyLikeId = objJson.getString("comm_already_like_id");
                        addItemObject.oneSignalId = objJson.getString("comm_user_onesignal_id");
                        addItemObject.referenceUserId = objJson.getString("comm_referenceto_user_id");
                        addItemObject.createdAt = objJson.getString("comm_created_at");
                        replies.add(addItemObject);
                    }
                } else {
                    replies.clear();
                    totalRecords = 0;
                    String errorMessage = responseObject.getString("message");
                    Log.e(tag, errorMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The flag resets only when rows were actually discarded. If the adapter is empty, it
            // stays set for a later load.
            if (adapter.a() > 0 && clearOnLoad){
                adapter.items = new ArrayList<>();
                adapter.a_4.b();
                clearOnLoad = false;
            }

            // Adapter updates are skipped when r() is null.
            if (r() != null) {
                adapter.removeLoadingItem();
                // For example, 15 real rows plus a placeholder and a page of 15 give start 15 and
                // notify the range 15 to 29 after the placeholder is removed.
                int start = adapter.a();
                int size = replies.size();
                adapter.items.addAll(replies);
                adapter.a_4.d(start, size);
                // The empty layout and the list are shown exclusively of each other, based on the
                // final row count.
                if (adapter.a() == 0){
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }else {
                    emptyLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            refreshLayout.post(new ReplyRefreshRunnable(CommentReplyFragment.this, true));
        }

    }

}
