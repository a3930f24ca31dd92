/*
 * Shows one review loaded from a JSON endpoint, with like and dislike buttons, a paged comment
 * list, an optional banner ad and a back callback that may show a full-screen ad before leaving.
 * e0 reads the review id and notification extras from the arguments, starts ReviewFetchTask for
 * the header and calls loadComments(1) for the first page of comments. CommentsFetchTask appends
 * each page to the shared commentAdapter, and CommentsLoadMoreListener asks for the next page
 * while totalRecords exceeds commentAdapter.a(). Results from AddCommentFragment arrive in W under
 * request code 74000 and patch the adapter in place. A darkSlideOut flag set there lets a() fade
 * the dark overlay, and v0 sets resetComments so the next fetched page replaces the list instead
 * of extending it.
 */
package app.jobs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.online.shoppingqatar.MainActivity;
import com.online.shoppingqatar.MyApplication;
import com.online.shoppingqatar.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.CommentAdapter;
import app.model.CommentItem;
import app.model.NotificationItem;
import app.model.ReviewItem;
import app.util.AdsHelper;
import app.util.AppConfig;
import app.util.DateFormatter;
import app.util.ItemOffsetDecoration;
import app.util.NetworkUtil;

public class ReviewFragment extends d.m.b.l implements View.OnClickListener, FragmentManager.l {
    /**
     * Log tag used by every Log call in this class and passed to the banner listener.
     */
    public final String tag = ReviewFragment.class.getSimpleName();
    public TextView userNameView, totalReviewsView, detailView, storeNameView, createdAtView, ratingView;
    public ProgressBar progressBar;
    public CardView commentCard;
    public AppBarLayout appBar;
    public CircleImageView userImage;
    public Button noButton, writeCommentButton, yesButton;
    public FrameLayout adContainer;
    public ProgressDialog progressDialog;

    public RecyclerView commentsList;
    public CommentAdapter commentAdapter;
    public LinearLayout adLayout;
    /**
     * rating holds the text shown before " / 5"; it falls back to "0" when the review has no star
     * value.
     */
    public String rating, reviewId;
    public ReviewItem reviewData;
    /**
     * Set by v0 and consumed once by CommentsFetchTask, which then clears the adapter before
     * appending the new page.
     */
    public boolean resetComments;
    /**
     * page is never changed in this class, so loadComments(page) always asks for page 1; later
     * pages come from the page argument of CommentsLoadMoreListener.onLoadMore.
     */
    public int totalRecords = 0, page = 1;
    public DateFormatter dateHelper;
    public FragmentManager fragmentManager;
    public MyApplication app;
    /**
     * Created only when AppConfig.bannerEnabled is "1", so f0 must null-check it before calling
     * a().
     */
    public b.g.b.b.a.i_2 bannerAd;
    /**
     * Not assigned in this class; the back callback reads it six seconds after the load request,
     * and a null value there means the fragment exits without an ad.
     */
    public b.g.b.b.a.b0.a interstitialAd;
    /**
     * newComments comes from the add-comment result in W; fetchedComments is replaced with a new
     * list at the start of every CommentsFetchTask.
     */
    public ArrayList<CommentItem> newComments, fetchedComments;
    /**
     * Copied from the add-comment result and read by a() to decide whether to fade the overlay; v0
     * and a() both reset it to false.
     */
    public boolean darkSlideOut = false;
    /**
     * Passed on to the adapter, to AddCommentFragment and to the replacement ReviewFragment built
     * after a vote; exitReview clears it.
     */
    public ArrayList<NotificationItem> notificationExtras;
    public View darkHoverView;

    /**
     * Only the starting list handed to the adapter; swipe refresh and resets assign a fresh list
     * to commentAdapter.items, after which this field no longer reaches the displayed items.
     */
    public ArrayList<CommentItem> comments = new ArrayList<>();
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout swipeRefresh;


    public ReviewFragment() {
        // Required empty public constructor
    }

    /**
     * Static so the back callback can call it from its anonymous class; the extras list is emptied
     * before either exit path runs.
     */
    public static void exitReview(ReviewFragment fragment) {
        System.out.println("The list initially: " + fragment.notificationExtras.size());
        fragment.notificationExtras.clear();
        // A non-null lookup for "notification_fragment" sends R0 an Intent for MainActivity;
        // otherwise the manager's X() is called.
        if (fragment.fragmentManager.I("notification_fragment") != null) {
            Log.e(fragment.tag, "Get Fragment: " + fragment.fragmentManager.I("notification_fragment"));
            fragment.R0(new Intent(fragment.r(), MainActivity.class));
        } else {
            fragment.fragmentManager.X();
        }
    }

    /**
     * Marks the button matching the user's earlier vote: white background with primary-colour text
     * and icon tint.
     */
    @SuppressLint({"NewApi", "UseCompatTextViewDrawableApis", "UseCompatLoadingForColorStateLists"})
    public final void highlightButton(Button button) {
        button.setBackgroundResource(R.drawable.button_white_background);
        // setCompoundDrawableTintList exists only from API 23, so older devices get just the
        // background and text colour.
        if (Build.VERSION.SDK_INT >= 23) {
            button.setCompoundDrawableTintList(r().getResources().getColorStateList(R.color.colorPrimary));
        }
        button.setTextColor(r().getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Posts the user's vote for this review, with the review id and likeType in the query string
     * and the like id, source and user id as body pairs.
     */
    public void sendLike(String likeType) {
        b.p.a.c.d_2 request = b.p.a.c.d_2.g("http://api.example/apps/post/add-likes&revi_id=" + reviewId + "&like_type=" + likeType);
        request.j("POST");
        request.k = 120000;
        request.j = new b.p.a.b.a(2);
        // reviewData.likeId is filled only when the header was fetched while logged in; onClick
        // calls this only for logged-in users.
        request.c.add(new b.p.a.c.b_2("like_id", reviewData.likeId));
        request.c.add(new b.p.a.c.b_2("like_source", "review"));
        String userId = app.getSavedUserId();
        request.c.add(new b.p.a.c.b_2("like_user_id", userId));
        // onStart shows a blocking, non-cancelable dialog that a() dismisses; b() only prints the
        // exception.
        request.h = new b.p.a.c.e_2() {
            @Override
            public void a() {
                progressDialog.dismiss();
            }

            @Override
            public void b(Exception exception) {
                exception.printStackTrace();
            }

            @Override
            public void onStart() {
                progressDialog.setTitle("Please wait");
                progressDialog.setMessage("It's updating.....");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        };
        // Only d() acts on a response; c() ignores its object and e() shows the no-data message
        // when the reply cannot be parsed.
        request.f = new b.p.a.d.c_2() {
            @Override
            public void c(JSONObject jSONObject) {
            }

            @Override
            public void d(JSONObject jSONObject) throws JSONException {
                // The reply is expected as an array under "SHOPPING_APP" whose first element
                // carries like_source_id and msg.
                JSONObject object = jSONObject.getJSONArray("SHOPPING_APP").getJSONObject(0);
                int likeSource = object.getInt("like_source_id");

                // A positive like_source_id counts as success; zero or negative leaves the screen
                // unchanged with no message.
                if (likeSource > 0) {

                    reviewData.totalLikes = "";
                    reviewData.totalDislikes = "";
                    Toast.makeText(r(), object.getString("msg"), Toast.LENGTH_LONG).show();
                    // Instead of editing the counts locally, the container is given a new
                    // ReviewFragment for the same review id and extras, whose e0 fetches the
                    // header again with the new vote.
                    d.m.b.l fragment = new ReviewFragment();
                    Bundle reviewBundle = new Bundle();
                    reviewBundle.putString("revi_id", reviewId);
                    reviewBundle.putSerializable("notification_extras", notificationExtras);
                    fragment.I0(reviewBundle);
                    d.m.b.a transaction = new d.m.b.a(fragmentManager);
                    transaction.i(R.id.Container, fragment);
                    transaction.e();
                }
            }

            @Override
            public void e(JSONException jSONException) {
                Toast.makeText(r(), P(R.string.nodata), Toast.LENGTH_LONG).show();
            }
        };
        request.h();
    }

    @Override
    public void W(int requestCode, int resultCode, Intent intent) {
        super.W(requestCode, resultCode, intent);
        // 74000 matches the request code given to P0 in onClick, and 200 is the result code this
        // handler expects from AddCommentFragment.
        if (resultCode == 200 && requestCode == 74000) {

            Log.d(tag, "EXTRA: " + intent.getStringExtra("comm_source_id") + "Comment Mood: " + intent.getStringExtra("comm_mood"));

            // comm_mood selects the update: "add" appends new comments, "edit" rewrites one
            // comment's text, and the two reply modes only mark one row as changed.
            if (intent.getStringExtra("comm_mood").equals("add")) {
                newComments = (ArrayList<CommentItem>) intent.getSerializableExtra("ArrayItem");
                for(NotificationItem item : notificationExtras) {
                    Log.e(tag," GroupTag: "+item.groupTag + " User ID: "+item.userId);
                }
                // The loading footer is removed before start is read, so the new rows begin where
                // the footer was; with a() returning 5 and two new comments, a_4.d receives (5,
                // 2).
                commentAdapter.removeLoading();
                int start = commentAdapter.a();
                int size = newComments.size();
                commentAdapter.items.addAll(newComments);
                commentAdapter.a_4.d(start, size);
                // Toggles between the empty layout and the list after the append, the same way
                // CommentsFetchTask does.
                if (commentAdapter.a() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }

            } else if (intent.getStringExtra("comm_mood").equals("edit")) {

                // Position defaults to 0 when the extra is absent; a null comm_content keeps the
                // old text but the row is still refreshed.
                int itemPosition = intent.getIntExtra("comm_item_position", 0);
                String content = intent.getStringExtra("comm_content");
                if (content != null) {
                    commentAdapter.items.get(itemPosition).content = content;
                }
                commentAdapter.updatedPosition = itemPosition;
                commentAdapter.a_4.c(itemPosition, 1);

            } else if (intent.getStringExtra("comm_mood").equals("add_with_reference") || intent.getStringExtra("comm_mood").equals("add_without_reference")) {

                // Replies change nothing in the list itself; the adapter gets updatedPosition and
                // replyAdded so it can redraw that single row.
                int itemPosition = intent.getIntExtra("comm_item_position", 0);
                commentAdapter.updatedPosition = itemPosition;
                commentAdapter.replyAdded = true;
                commentAdapter.a_4.c(itemPosition, 1);
            }
            // Read for every accepted result so a() can fade the overlay once the add-comment
            // screen is gone.
            darkSlideOut = intent.getBooleanExtra("darkSlideOut", false);
        }

    }

    @Override
    public void b0(Bundle savedInstanceState) {
        super.b0(savedInstanceState);
        // The callback is created enabled and decides on each back press whether to try an ad or
        // leave at once.
        d.a.b_2 callback = new d.a.b_2(true) {
            @Override
            public void a() {
                // adCounter is a static shared through AppConfig, so presses on other screens that
                // use it also move it toward the frequency.
                AppConfig.adCounter++;
                // The ad path needs all three: the feature flag "1", the counter exactly equal to
                // interstitialFrequency, and AdsHelper.canShowAd(); the frequency string is parsed
                // only when the flag is "1".
                if (AppConfig.interstitialEnabled.equals("1") &&
                        AppConfig.adCounter == Integer.parseInt(AppConfig.interstitialFrequency) &&
                        AdsHelper.canShowAd()) {

                    Log.e(tag, "Interstitial Ads load Request is Starting....");
                    b.g.b.b.a.f_2.a requestBuilder = new b.g.b.b.a.f_2.a();
                    b.g.b.b.a.f_2 adRequest = new b.g.b.b.a.f_2(requestBuilder);
                    b.g.b.b.a.b0.a.a(r(), L().getString(R.string.admob_interstitial_id), adRequest, new InterstitialLoadCallback(ReviewFragment.this));
                    progressDialog.setTitle("Please wait");
                    progressDialog.setMessage("Ad Loading.....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // Waits a fixed 6000 ms rather than reacting to the load; if interstitialAd is
                    // still null then, the fragment exits, otherwise the ad is shown and this
                    // callback itself does not call exitReview.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            AdsHelper.updateInterstitialState();
                            if (interstitialAd != null) {
                                Log.e(tag, "Setup Interstitial Ads Callback");
                                interstitialAd.b(new InterstitialAdListener(ReviewFragment.this));
                                progressDialog.dismiss();
                                interstitialAd.d(r());
                                // Wraps the counter to 1 once it reaches interstitialResetCount,
                                // so the next press starts counting again from 2.
                                AppConfig.adCounter = (AppConfig.adCounter == Integer.parseInt(AppConfig.interstitialResetCount)) ? 1 : AppConfig.adCounter;

                            } else {
                                exitReview(ReviewFragment.this);
                            }
                        }
                    }, 6000);
                } else {
                    // Any press that misses the ad conditions leaves the review immediately.
                    exitReview(ReviewFragment.this);
                }
                // Runs right after either branch; with frequency and reset both "3", presses move
                // the counter 1, 2, 3 (ad tried, then back to 1), 2, 3.
                AppConfig.adCounter = (AppConfig.adCounter == Integer.parseInt(AppConfig.interstitialResetCount)) ? 1 : AppConfig.adCounter;

            }
        };
        // Registers the callback tied to this fragment through C0().s_2.a.
        C0().s_2.a(this, callback);

    }

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_review_view, container, false);

        // The overlay lives in MainActivity's layout; it starts fully transparent so a() can later
        // fade it from 0.5 back to 0.
        if (r() instanceof MainActivity) {
            darkHoverView = ((MainActivity) r()).findViewById(R.id.dark_hover_view);
            darkHoverView.setAlpha(0f);
        }
        fragmentManager = r().G();
        dateHelper = new DateFormatter();
        progressDialog = new ProgressDialog(r());
        app = MyApplication.getInstance();
        reviewData = new ReviewItem();
        emptyLayout = rootView.findViewById(R.id.lyt_not_found);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout_home);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorGreen, R.color.colorBlue, R.color.colorRed);


        // When t_2 is present the review id and extras come from it; a missing extras list becomes
        // an empty one so later code can iterate and clear it.
        if (this.t_2 != null) {
            reviewId = this.t_2.getString("revi_id");
            notificationExtras = (ArrayList<NotificationItem>) this.t_2.getSerializable("notification_extras");
            if (notificationExtras == null) notificationExtras = new ArrayList<>();
            Log.d(tag, "Review Id: " + reviewId+"extra notification"+notificationExtras.size());
            for(NotificationItem item : notificationExtras) {
                Log.e(tag," GroupTag: "+item.groupTag + " User ID: "+item.userId);
            }
        }
        // Covers the case where t_2 is null, so notificationExtras is never null after this point.
        if(notificationExtras == null){
            notificationExtras = new ArrayList<>();
        }

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressData);
        commentCard = (CardView) rootView.findViewById(R.id.comment_card_view);
        appBar = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        userNameView = (TextView) rootView.findViewById(R.id.txt_user_name);
        totalReviewsView = (TextView) rootView.findViewById(R.id.txt_user_total_review);
        ratingView = (TextView) rootView.findViewById(R.id.txt_user_rating);
        storeNameView = (TextView) rootView.findViewById(R.id.txt_store_name);
        createdAtView = (TextView) rootView.findViewById(R.id.txt_revi_created_at);
        detailView = (TextView) rootView.findViewById(R.id.txt_revi_detail);
        userImage = (CircleImageView) rootView.findViewById(R.id.user_image);
        writeCommentButton = (Button) rootView.findViewById(R.id.btn_write_comment);
        yesButton = (Button) rootView.findViewById(R.id.yes_icon_review);
        noButton = (Button) rootView.findViewById(R.id.no_icon_review);
        adLayout = (LinearLayout) rootView.findViewById(R.id.ad_layout);
        adContainer = (FrameLayout) rootView.findViewById(R.id.adView);


        // With the banner disabled the whole ad row is hidden; otherwise a banner is added to
        // adContainer and sized to the screen width.
        if (AppConfig.bannerEnabled.equals("1")) {
            bannerAd = new b.g.b.b.a.i_2(r());
            bannerAd.setAdUnitId(L().getString(R.string.admob_banner_id));
            adContainer.addView(bannerAd);
            b.g.b.b.a.f_2.a adRequestBuilder = new b.g.b.b.a.f_2.a();
            b.g.b.b.a.f_2 adRequest = new b.g.b.b.a.f_2(adRequestBuilder);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            r().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            // Converts the pixel width to density-independent units; a 1080-pixel screen at
            // density 3.0 gives an ad width of 360.
            int adWidth = (int) (widthPixels / density);
            b.g.b.b.a.g_2 adSize = b.g.b.b.a.g_2.a(r(), adWidth);
            bannerAd.setAdSize(adSize);
            bannerAd.b(adRequest);
            bannerAd.setAdListener(new BannerAdLayoutListener(this, tag, adLayout));
        } else {
            adLayout.setVisibility(View.GONE);
        }

        // The header is requested only when a network is available; offline the user sees a
        // message and reviewData keeps its fresh defaults.
        if (NetworkUtil.isNetworkAvailable(r())) {
            new ReviewFetchTask().execute(new String[]{app.isLoggedIn() ?
                    "http://api.example/apps/get/review-view&revi_id=" + reviewId + "&user_id=" + app.getSavedUserId() :
                    "http://api.example/apps/get/review-view&revi_id=" + reviewId});

        } else {
            Toast.makeText(r(), P(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }

        // The list never changes size from its content, and the layout manager's j flag is cleared
        // before decorations and the adapter are attached.
        commentsList = (RecyclerView) rootView.findViewById(R.id.vertical_courses_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL, false);
        commentsList.setHasFixedSize(true);
        commentsList.setLayoutManager(layoutManager);
        commentsList.getLayoutManager().j = false;
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(r(), R.dimen.item_offset);
        commentsList.g(itemDecoration);
        // The adapter gets this fragment and the overlay view so it can set darkSlideOut and
        // animate the same view that a() fades.
        commentAdapter = new CommentAdapter(r(), commentsList, comments, darkHoverView,this, notificationExtras);
        commentsList.setAdapter(commentAdapter);
        commentAdapter.callback = new CommentsLoadMoreListener();
        // A pull-to-refresh drops all current items, notifies the adapter with b(), and reloads
        // page 1 through the page field.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.h_2() {
            @Override
            public void a() {
                commentAdapter.items = new ArrayList<>();
                commentAdapter.a_4.b();
                loadComments(page);
            }
        });

        // The first page is requested regardless of whether the header request was started.
        loadComments(page);


        // Adds this fragment to the manager's l_2 list, creating the list when it is null; f0
        // removes it again, so the two steps must stay paired.
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager.l_2 == null) {
            fragmentManager.l_2 = new ArrayList<>();
        }
        fragmentManager.l_2.add(this);


        // All five clickable views share one handler that branches on the view id.
        totalReviewsView.setOnClickListener(this);
        storeNameView.setOnClickListener(this);
        writeCommentButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        return rootView;
    }


    /**
     * Releases the banner, drops the ad reference and dismisses any open dialog before
     * unregistering from l_2, so no later callback reaches this fragment's views.
     */
    @Override
    public void f0() {
        if (bannerAd != null) {
            bannerAd.a();
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        progressDialog.dismiss();
        fragmentManager.l_2.remove(this);
        super.f0();
    }

    /**
     * Loads the review header; the body stays hidden behind the progress bar until the reply
     * arrives.
     */
    @SuppressLint("StaticFieldLeak")
    public class ReviewFetchTask extends AsyncTask {

        public ReviewFetchTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            commentCard.setVisibility(View.GONE);
            appBar.setVisibility(View.GONE);
        }

        @Override
        public Object doInBackground(Object[] params) {
            String urlReq = ((String[]) params)[0];
            return NetworkUtil.getJsonFromUrl(urlReq);
        }

        /**
         * The progress bar is hidden and the card shown before parsing, so the screen is revealed
         * even when the reply is empty or invalid.
         */
        @Override
        public void onPostExecute(Object result) {
            String jsonString = (String) result;
            super.onPostExecute(jsonString);
            progressBar.setVisibility(View.GONE);
            commentCard.setVisibility(View.VISIBLE);
            appBar.setVisibility(View.VISIBLE);
            JSONObject resultJsonObject;
            if (jsonString == null || jsonString.length() == 0) {
                Toast.makeText(r(), "no data found", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    resultJsonObject = new JSONObject(jsonString).getJSONObject("SHOPPING_APP");
                    // Only a "status" of "ok" fills reviewData, taking the first element of the
                    // "store" array as the review.
                    if (resultJsonObject.getString("status").equals("ok")) {
                        JSONArray reviewsArray = resultJsonObject.getJSONArray("store");
                        JSONObject reviewJson = reviewsArray.getJSONObject(0);

                        reviewData.id = reviewJson.getString("revi_id");
                        reviewData.storeId = reviewJson.getString("revi_store_id");
                        reviewData.userId = reviewJson.getString("revi_user_id");
                        reviewData.storeName = reviewJson.getString("revi_store_name");
                        reviewData.userName = reviewJson.getString("revi_user_name");
                        reviewData.detail = reviewJson.getString("revi_detail");
                        reviewData.star = reviewJson.getString("revi_star");
                        reviewData.userImage = reviewJson.getString("user_image");
                        reviewData.storeImage = reviewJson.getString("revi_store_image");
                        reviewData.createdAt = reviewJson.getString("revi_created_at");
                        reviewData.totalUsers = reviewJson.getString("revi_total_user");
                        reviewData.totalLikes = reviewJson.getString("revi_total_likes");
                        reviewData.totalDislikes = reviewJson.getString("revi_total_dislikes");
                        // The like fields are read only for logged-in users, matching the user_id
                        // that e0 adds to the URL in that case.
                        if (app.isLoggedIn()) {
                            reviewData.likeId = reviewJson.getString("like_id");
                            reviewData.likeUserId = reviewJson.getString("like_user_id");
                            reviewData.likeType = reviewJson.getString("like_type");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                storeNameView.setText(Html.fromHtml("<u><b>" + reviewData.storeName + "</b></u>"));
                userNameView.setText(reviewData.userName);
                // An empty star string displays as "0 / 5".
                if (!reviewData.star.equals("")) {
                    rating = reviewData.star;
                } else {
                    rating = "0";
                }
                ratingView.setText(rating + " / 5");
                detailView.setText(reviewData.detail);
                // The image is requested only for a non-empty URL; otherwise the default picture
                // of userImage stays.
                if (!reviewData.userImage.isEmpty() && !reviewData.userImage.equals("")) {
                    b.o.a.t.g(r()).e(reviewData.userImage).b(userImage, null);
                }
                createdAtView.setText(reviewData.createdAt);
                totalReviewsView.setText(Html.fromHtml("<u>" + reviewData.totalUsers + " Reviews </u>"));
                yesButton.setText("(" + reviewData.totalLikes + ") Yes");
                noButton.setText("(" + reviewData.totalDislikes + ") No");
                // Highlights the button for the user's earlier vote when likeUserId matches the
                // saved user id; any other case resets both buttons to the outline style with
                // white text.
                if (app.isLoggedIn()) {
                    if (app.getSavedUserId().equals(reviewData.likeUserId) && reviewData.likeType.equals("like")) {
                        highlightButton(yesButton);
                    } else if (app.getSavedUserId().equals(reviewData.likeUserId) && reviewData.likeType.equals("dislike")) {
                        highlightButton(noButton);
                    } else {
                        ArrayList<Button> activeButtons = new ArrayList<>();
                        activeButtons.add(yesButton);
                        activeButtons.add(noButton);
                        for (Button button : activeButtons) {
                            button.setBackgroundResource(R.drawable.ic_button_outline_small);
                            if (Build.VERSION.SDK_INT >= 23) {
                                button.setCompoundDrawableTintList(r().getResources().getColorStateList(R.color.white));
                            }
                            button.setTextColor(r().getResources().getColor(R.color.white));
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view id; votes and comments require a logged-in user.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // The store screen replaces the container and is added to the back stack with d(null)
        // before f() is called.
        if (viewId == R.id.txt_store_name) {
            d.m.b.l selectedFragment = new StoreViewFragment();
            Bundle reviewBundle = new Bundle();
            reviewBundle.putString("store_id", reviewData.storeId);
            reviewBundle.putString("store_name", reviewData.storeName);
            selectedFragment.I0(reviewBundle);
            d.m.b.a transaction = new d.m.b.a(fragmentManager);
            transaction.i(R.id.Container, selectedFragment);
            transaction.d(null);
            transaction.f();


        } else if (viewId == R.id.btn_write_comment) {
            // The comment dialog is opened with mood "add" and position 0, and P0(this, 74000)
            // ties its result to the check in W.
            if (!app.isLoggedIn()) {
                Toast.makeText(r(), P(R.string.login_alert) + " add reply/comment", Toast.LENGTH_SHORT).show();
            } else {
                AddCommentFragment addComment = new AddCommentFragment();
                Bundle transferBundle = new Bundle();
                transferBundle.putString("comm_user_id", MyApplication.getInstance().getSavedUserId());
                transferBundle.putString("comm_source_id", reviewData.id);
                transferBundle.putSerializable("notification_extras", notificationExtras);
                transferBundle.putString("comm_type", "review");
                transferBundle.putString("comm_mood", "add");
                transferBundle.putString("comm_created_at", dateHelper.now());
                transferBundle.putInt("comm_item_position", 0);
                addComment.I0(transferBundle);
                addComment.P0(this, 74000);
                addComment.X0(fragmentManager, this.getClass().getName());
            }

        } else if (viewId == R.id.txt_user_total_review) {
            // An empty totalUsers shows a message; otherwise only the review's own author can open
            // ReviewListFragment.
            if (reviewData.totalUsers.equals("")) {
                Toast.makeText(r(), "you have not reviews", Toast.LENGTH_SHORT).show();
            } else {
                if (reviewData.userId.equals(app.getSavedUserId())) {
                    ReviewListFragment reviewFragment = new ReviewListFragment();
                    d.m.b.a ft = new d.m.b.a(this.fragmentManager);
                    ft.i(R.id.Container, reviewFragment);
                    ft.d(null);
                    ft.e();
                } else {
                    Toast.makeText(r(), "you have no permission", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (viewId == R.id.yes_icon_review) {
            // A vote is sent only when it differs from the stored likeType, so switching from
            // "dislike" to "like" is allowed while repeating a vote only shows a message.
            if (!app.isLoggedIn()) {
                Toast toast = Toast.makeText(r(), L().getString(R.string.login_alert) + " for Like this review", Toast.LENGTH_LONG);
                toast.show();
            } else {
                if (!reviewData.likeType.equals("like")) {
                    sendLike("like");
                } else {
                    Toast toast = Toast.makeText(r(), "you have already like", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        } else if (viewId == R.id.no_icon_review) {
            if (!app.isLoggedIn()) {
                Toast toast = Toast.makeText(r(), L().getString(R.string.login_alert) + " for Like this review", Toast.LENGTH_LONG);
                toast.show();
            } else {
                // Mirrors the yes branch for "dislike", including the same login message text.
                if (!reviewData.likeType.equals("dislike")) {
                    sendLike("dislike");
                } else {
                    Toast toast = Toast.makeText(r(), "you have already dislike", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }

    }


    /**
     * Fetches one page of comments and appends it to commentAdapter, or replaces the list once
     * after v0 set resetComments.
     */
    @SuppressLint("StaticFieldLeak")
    public class CommentsFetchTask extends AsyncTask {

        public CommentsFetchTask() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            String urlReq = ((String[]) params)[0];
            // fetchedComments is replaced before the request, so a failed or empty reply appends
            // nothing.
            fetchedComments = new ArrayList<>();
            return NetworkUtil.getJsonFromUrl(urlReq);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Posted to the view's queue so the refresh indicator starts even if the layout is not
            // ready yet.
            swipeRefresh.post(() -> swipeRefresh.setRefreshing(true));

        }

        /**
         * An empty reply only shows the empty layout; the adapter and its loading footer are left
         * unchanged in that case.
         */
        @Override
        public void onPostExecute(Object result) {
            String jsonString = (String) result;
            super.onPostExecute(jsonString);
            swipeRefresh.setRefreshing(false);
            JSONObject resultJsonObject;
            if (jsonString == null || jsonString.length() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {

                try {
                    resultJsonObject = new JSONObject(jsonString).getJSONObject("SHOPPING_APP");
                    // totalRecords comes from the reply and drives CommentsLoadMoreListener; a
                    // non-"ok" status sets it to 0 and clears fetchedComments.
                    if (resultJsonObject.getString("status").equals("ok")) {
                        totalRecords = resultJsonObject.getInt("total_records");
                        JSONArray commentsArray = resultJsonObject.getJSONArray("store");
                        // Each element of the "store" array becomes one CommentItem, and its
                        // sub-comment array is kept as the raw JSONArray.
                        for (int i = 0; i < commentsArray.length(); i++) {
                            JSONObject obj = commentsArray.getJSONObject(i);
                            CommentItem comment = new CommentItem();
                            comment.commentId = obj.getString("comm_id");
                            comment.userId = obj.getString("comm_user_id");
                            comment.sourceId = obj.getString("comm_source_id");
                            comment.commentType = obj.getString("comm_type");
                            comment.userName = obj.getString("comm_user_name");
                            comment.content = obj.getString("comm_content");
                            comment.userImage = obj.getString("comm_user_image");
                            comment.alreadyLikeId = obj.getString("comm_already_like_id");
                            comment.createdAt = obj.getString("comm_created_at");
                            comment.oneSignalId = obj.getString("comm_user_onesignal_id");
                            comment.referenceUserId = obj.getString("comm_referenceto_user_id");
                            comment.totalLikes = obj.getString("comm_total_likes");
                            comment.subCommentList = obj.getJSONArray("comm_sub_comment_list");

                            fetchedComments.add(comment);
                        }
                    } else {
                        fetchedComments.clear();
                        totalRecords = 0;
                        Log.e(tag, resultJsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reset happens only when the adapter already holds items, and the flag is
                // cleared at once so only the first page after v0 replaces the list.
                if (commentAdapter.a() > 0 && resetComments) {
                    commentAdapter.items = new ArrayList<>();
                    commentAdapter.a_4.b();
                    resetComments = false;
                }
                // The append and visibility changes run only when r() is non-null; with a() at 15
                // after the footer is removed and 15 fetched comments, a_4.d receives (15, 15).
                if (r() != null) {
                    commentAdapter.removeLoading();
                    int start = commentAdapter.a();
                    int size = fetchedComments.size();
                    commentAdapter.items.addAll(fetchedComments);
                    commentAdapter.a_4.d(start, size);
                    if (commentAdapter.a() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        swipeRefresh.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        swipeRefresh.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Runs the overlay fade only when the last add-comment result asked for it, then clears the
     * flag so it plays once.
     */
    @Override
    public void a() {
        CommentAdapter adapter = commentAdapter;
        if (darkSlideOut) {
            ObjectAnimator fade = ObjectAnimator.ofFloat(adapter.darkHoverView, "alpha", 0.5f, 0f);
            AnimatorSet animation = new AnimatorSet();
            animation.playTogether(fade);
            // The fade waits for the slide_up_down_duration resource so it starts after the
            // sliding screen has moved.
            animation.setStartDelay(adapter.context.getResources().getInteger(R.integer.slide_up_down_duration));
            animation.start();
            adapter.fragment.darkSlideOut = false;
        }

    }

    /**
     * Adapter callback for scrolling near the end of the list; page is the page number the adapter
     * reports as already loaded.
     */
    public class CommentsLoadMoreListener implements CommentAdapter.CommentListener {
        public void onLoadMore(int page) {
            // With totalRecords 40, a() at 30 and page 2, loadComments(3) runs; once a() reaches
            // totalRecords, or page is 0, only the footer is removed.
            if (totalRecords > commentAdapter.a() && page != 0) loadComments(page + 1);
            else commentAdapter.removeLoading();
        }
    }

    /**
     * Page 1 uses the swipe-refresh indicator; later pages use a null footer item in the adapter.
     */
    public final void loadComments(int page) {
        if (page == 1) {
            swipeRefresh.post(() -> swipeRefresh.setRefreshing(true));
        } else {
            // A null item is appended as the loading footer of the list
            if (commentAdapter.a() != 0) {
                // The footer is appended only when the list already has rows, so an empty list
                // never shows just the footer.
                commentAdapter.items.add(null);
                commentAdapter.d(commentAdapter.a() - 1);
                commentAdapter.loading = true;
            }
        }
        // The request starts 100 ms later and is skipped when r() is null by then; offline only a
        // message is shown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (r() != null) {
                    if (NetworkUtil.isNetworkAvailable(r())) {

                        // The user id is added only for logged-in users, like the header request;
                        // the page number is appended last.
                        new CommentsFetchTask().execute(new String[]{app.isLoggedIn() ?
                                "http://api.example/apps/get/all-comments&nor=15&revi_id=" + reviewId + "&user_id=" + app.getSavedUserId() + "&page=" + page :
                                "http://api.example/apps/get/all-comments&nor=15&revi_id=" + reviewId + "&page=" + page});

                    } else {
                        Toast.makeText(r(), P(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, 100);
    }

    @Override
    public void s0() {
        Q = true;
        ((d.b.c.l) r()).L().f();
    }

    @Override
    public void v0() {
        super.v0();
        // Marks the list for replacement on the next fetched page and cancels any pending overlay
        // fade.
        resetComments = true;
        darkSlideOut = false;
    }
}
