package com.online.shoppingqatar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import app.jobs.*;
import app.model.NotificationItem;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ReviewTest extends AppTest {
    /** Calls the backend directly (test data only); gives the first answer object. */
    static JSONObject call(String route) throws Exception {
        try (InputStream in = new URL("http://api.example/apps/" + route).openStream()) {
            JSONObject out = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return out.optJSONArray("SHOPPING_APP") != null ? out.getJSONArray("SHOPPING_APP").getJSONObject(0) : out.getJSONObject("SHOPPING_APP");
        }
    }

    /** Registers a fresh user and signs in as it; gives its id. */
    static String signInNewUser() throws Exception {
        String email = "rana" + System.nanoTime() + "@example.com";
        call("post/add-profile&user_name=Rana&user_password=secret123&user_email=" + email);
        String id = call("post/user-login&user_p=secret123&user_e=" + email).getString("user_id");
        MyApplication.getInstance().setLoggedIn(true);
        MyApplication.getInstance().saveUser(id, "Rana", email, "");
        return id;
    }

    static String addReview(String user, String detail) throws Exception {
        return call("post/add-review&revi_store_id=3&revi_star=4&revi_detail=" + detail + "&revi_user_id=" + user).getString("revi_id");
    }

    static MainActivity main() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        await(() -> main.G().H(R.id.Container) instanceof MainTabsFragment);
        return main;
    }

    static ReviewListFragment myReviews(MainActivity main) throws Exception {
        main.findViewById(R.id.button_user_reviews).performClick();
        await(() -> main.G().H(R.id.Container) instanceof ReviewListFragment);
        ReviewListFragment mine = (ReviewListFragment) main.G().H(R.id.Container);
        await(() -> mine.reviewAdapter.a() > 0 && main.findViewById(R.id.btn_view_comments) != null);
        return mine;
    }

    /** Waits for the review screen to show a review and its comments. */
    static ReviewFragment reviewShown(MainActivity main) throws Exception {
        await(() -> main.G().H(R.id.Container) instanceof ReviewFragment);
        ReviewFragment review = (ReviewFragment) main.G().H(R.id.Container);
        await(() -> review.reviewData.id != null && (review.commentAdapter.a() > 0 || review.emptyLayout.getVisibility() == View.VISIBLE));
        idle(100);
        return review;
    }

    /** Opens the comments of the first of my reviews from the main screen. */
    static ReviewFragment openMyReview(MainActivity main) throws Exception {
        myReviews(main);
        main.findViewById(R.id.btn_view_comments).performClick();
        return reviewShown(main);
    }

    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static AdsFragment feed(MainActivity main) throws Exception {
        MainTabsFragment tabs = (MainTabsFragment) main.G().H(R.id.Container);
        await(() -> tabs.tabLayout.getChildCount() == 2);
        tabs.tabLayout.getChildAt(1).performClick();
        await(() -> tabs.t().H(R.id.viewpager) instanceof AdsFragment);
        AdsFragment feed = (AdsFragment) tabs.t().H(R.id.viewpager);
        await(() -> feed.adapter.a() >= 15 && feed.recyclerView.findViewById(R.id.btn_view_comments) != null);
        return feed;
    }

    @Test
    public void feedLoadsMoreOnScrollOpensAReviewAndBackLeavesIt() throws Exception {
        MainActivity main = main();
        AdsFragment feed = feed(main);
        await(() -> {
            feed.recyclerView.scrollBy(0, 100000);
            return feed.adapter.a() > 15 && !feed.adapter.reviews.contains(null);
        });
        String first = feed.adapter.reviews.get(0).id;
        feed.recyclerView.findViewById(R.id.btn_view_comments).performClick();
        assertEquals(first, reviewShown(main).reviewData.id);
        main.onBackPressed();
        await(() -> main.G().H(R.id.Container) instanceof MainTabsFragment);
        main.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myReviewShowsWithItsCommentsAndTheNextPageOnScroll() throws Exception {
        String id = addReview(signInNewUser(), "Clean+and+calm");
        for (int i = 1; i <= 17; i++) call("post/add-comment&comm_content=Note+" + i + "&comm_user_id=2&comm_source_id=" + id);
        MainActivity main = main();
        ReviewFragment review = openMyReview(main);
        assertTrue(text(main).contains("4 / 5\n") && text(main).contains("Clean and calm") && text(main).contains("Note 17"));
        assertEquals(15, review.commentAdapter.a());
        await(() -> {
            review.commentsList.scrollBy(0, 100000);
            return review.commentAdapter.a() == 17 && !review.commentAdapter.items.contains(null);
        });
    }

    @Test
    public void votingYesReloadsTheReviewWithTheCount() throws Exception {
        addReview(signInNewUser(), "Good");
        MainActivity main = main();
        ReviewFragment review = openMyReview(main);
        assertTrue(text(main).contains("(0) Yes"));
        review.yesButton.performClick();
        await(() -> main.G().H(R.id.Container) != review);
        reviewShown(main);
        assertTrue(text(main).contains("(1) Yes") && text(main).contains("(0) No"));
    }

    @Test
    public void storeOfAReviewTakesANewReviewThatShowsInMyReviews() throws Exception {
        addReview(signInNewUser(), "First");
        MainActivity main = main();
        ReviewFragment review = openMyReview(main);
        review.storeNameView.performClick();
        await(() -> main.G().H(R.id.Container) instanceof StoreViewFragment && text(main).contains("Souq Fresh Market 3"));
        ((StoreViewFragment) main.G().H(R.id.Container)).writeReviewButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog form = ShadowDialog.getLatestDialog();
        ((RatingBar) form.findViewById(R.id.rating_review)).setRating(5);
        ((EditText) form.findViewById(R.id.edit_review_detail)).setText("Second visit was better");
        form.findViewById(R.id.button_save).performClick();
        await(() -> !form.isShowing());
        assertEquals("Review added", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        reviewShown(main);
        main.onBackPressed();
        await(() -> main.G().H(R.id.Container) instanceof ReviewListFragment && text(main).contains("Second visit was better"));
        assertEquals(2, ((ReviewListFragment) main.G().H(R.id.Container)).reviewAdapter.a());
    }

    @Test
    public void authorLinkOfMyReviewOpensMyReviews() throws Exception {
        addReview(signInNewUser(), "Mine");
        MainActivity main = main();
        ReviewFragment review = openMyReview(main);
        assertTrue(text(main).contains("1 Reviews"));
        review.totalReviewsView.performClick();
        await(() -> main.G().H(R.id.Container) instanceof ReviewListFragment && text(main).contains("Reviewed: Souq Fresh Market 3"));
    }

    @Test
    public void myReviewsLoadTheNextPageOnScroll() throws Exception {
        String user = signInNewUser();
        for (int i = 1; i <= 31; i++) addReview(user, "Visit+" + i);
        ReviewListFragment mine = myReviews(main());
        assertEquals(15, mine.reviewAdapter.a());
        await(() -> {
            mine.reviewsList.scrollBy(0, 100000);
            return mine.reviewAdapter.a() == 31 && !mine.reviewAdapter.reviews.contains(null);
        });
        assertEquals("Visit 1", mine.reviewAdapter.reviews.get(30).detail);
    }

    @Test
    public void editMyReviewSavesItAndTheListShowsIt() throws Exception {
        String id = addReview(signInNewUser(), "Too+slow");
        MainActivity main = main();
        myReviews(main);
        main.findViewById(R.id.btn_edit_review).performClick();
        await(() -> main.G().H(R.id.Container) instanceof ProgressHostFragment);
        ProgressHostFragment form = (ProgressHostFragment) main.G().H(R.id.Container);
        await(() -> form.detailInput.getText().toString().equals("Too slow") && form.ratingBar.getRating() == 4);
        form.detailInput.setText("Faster now");
        form.ratingBar.setRating(2);
        main.findViewById(R.id.button_save).performClick();
        await(() -> main.G().H(R.id.Container) instanceof ReviewListFragment && text(main).contains("Faster now"));
        assertEquals("2", call("get/review-view&revi_id=" + id).getJSONArray("store").getJSONObject(0).getString("revi_star"));
    }

    @Test
    public void deletingMyLastReviewRemovesItAndGoesToMain() throws Exception {
        String user = signInNewUser();
        addReview(user, "Gone+soon");
        MainActivity main = main();
        ReviewListFragment mine = myReviews(main);
        main.findViewById(R.id.btn_delete_review).performClick();
        yes();
        await(() -> mine.reviewAdapter.a() == 0);
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, call("get/all-reviews&user_id=" + user).getInt("total_records"));
    }

    @Test
    public void statusToggleClosesAndReopensTheCommentsAndKeepsAGoneReview() throws Exception {
        String id = addReview(signInNewUser(), "Switch");
        MainActivity main = main();
        myReviews(main);
        main.findViewById(R.id.txt_revi_status).performClick();
        yes();
        await(() -> text(main).contains("Inactive"));
        main.findViewById(R.id.btn_view_comments).performClick();
        assertEquals("Review Inactive", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.txt_revi_status).performClick();
        yes();
        await(() -> text(main).contains("Active\n"));
        call("post/delete-review&revi_id=" + id);
        main.findViewById(R.id.txt_revi_status).performClick();
        yes();
        await(() -> "Review not found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(main).contains("Active\n"));
    }

    @Test
    public void signedOutUserIsAskedToSignInToVoteCommentOrReview() throws Exception {
        MainActivity main = main();
        feed(main).recyclerView.findViewById(R.id.btn_view_comments).performClick();
        ReviewFragment review = reviewShown(main);
        review.yesButton.performClick();
        assertEquals("Please sign in for Like this review", ShadowToast.getTextOfLatestToast());
        review.writeCommentButton.performClick();
        assertEquals("Please sign in add reply/comment", ShadowToast.getTextOfLatestToast());
        review.storeNameView.performClick();
        await(() -> main.G().H(R.id.Container) instanceof StoreViewFragment && text(main).contains("Write review"));
        ((StoreViewFragment) main.G().H(R.id.Container)).writeReviewButton.performClick();
        assertEquals("Please Sign-in for write review!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void othersReviewFromANotificationRefusesTheirListAndASecondYes() throws Exception {
        String theirs = addReview(signInNewUser(), "Theirs");
        signInNewUser();
        Intent intent = new Intent(MyApplication.getInstance(), MainActivity.class).putExtra("extra_revi_id", Long.parseLong(theirs))
                .putExtra("notification_extras", new ArrayList<NotificationItem>());
        MainActivity main = open(MainActivity.class, intent);
        ReviewFragment review = reviewShown(main);
        review.totalReviewsView.performClick();
        assertEquals("you have no permission", ShadowToast.getTextOfLatestToast());
        review.yesButton.performClick();
        await(() -> main.G().H(R.id.Container) != review);
        reviewShown(main).yesButton.performClick();
        assertEquals("you have already like", ShadowToast.getTextOfLatestToast());
    }
}
