/*
 * End-to-end tests of reviews and comments inside MainActivity. Data is seeded straight on the
 * backend with call, and the tests then drive the fragments the activity shows. The static helpers
 * build on each other: main waits for the main tabs, myReviews opens the user's review list,
 * openMyReview opens the first review's comments, and feed switches to the review feed on the
 * second tab. Paging is tested by scrolling inside await until the adapter holds the full count
 * and no null entries remain.
 */
package com.online.shoppingqatar;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import app.jobs.*;
import app.model.NotificationItem;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.*;

public class ReviewTest extends AppTest {
    /**
     * Posts a four-star review of store 3 and returns the revi_id from the reply. The detail goes
     * into the query unencoded, so callers write "+" in place of spaces, and the screen then shows
     * it with spaces.
     */
    static String addReview(String user, String detail) throws Exception {
        return call("post/add-review&revi_store_id=3&revi_star=4&revi_detail=" + detail + "&revi_user_id=" + user).getString("revi_id");
    }

    static MainActivity main() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        await(() -> fragment(main) instanceof MainTabsFragment);
        return main;
    }

    static ReviewListFragment myReviews(MainActivity main) throws Exception {
        main.findViewById(R.id.button_user_reviews).performClick();
        await(() -> fragment(main) instanceof ReviewListFragment);
        ReviewListFragment mine = (ReviewListFragment) fragment(main);
        // Waits for rows and a comments button to be on screen, so callers can click the row
        // buttons straight away.
        await(() -> mine.reviewAdapter.a() > 0 && main.findViewById(R.id.btn_view_comments) != null);
        return mine;
    }

    /** Waits for the review screen to show a review and its comments. */
    static ReviewFragment reviewShown(MainActivity main) throws Exception {
        await(() -> fragment(main) instanceof ReviewFragment);
        ReviewFragment review = (ReviewFragment) fragment(main);
        // The review counts as shown once its id is set and either comments are listed or the
        // empty layout is visible, which also covers reviews with no comments. idle(100) then adds
        // a short extra pause.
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

    static ReviewFeedFragment feed(MainActivity main) throws Exception {
        MainTabsFragment tabs = (MainTabsFragment) fragment(main);
        // Waits until both tabs exist before clicking the second one, which holds the review feed.
        await(() -> tabs.tabLayout.getChildCount() == 2);
        tabs.tabLayout.getChildAt(1).performClick();
        await(() -> tabs.t().H(R.id.viewpager) instanceof ReviewFeedFragment);
        ReviewFeedFragment feed = (ReviewFeedFragment) tabs.t().H(R.id.viewpager);
        // The first page of the feed is expected to hold at least 15 reviews, and a comments
        // button must be rendered.
        await(() -> feed.adapter.a() >= 15 && feed.recyclerView.findViewById(R.id.btn_view_comments) != null);
        return feed;
    }

    @Test
    public void feedLoadsMoreOnScrollOpensAReviewAndBackLeavesIt() throws Exception {
        MainActivity main = main();
        ReviewFeedFragment feed = feed(main);
        // && binds tighter than ||, so scroll runs only while the feed holds 15 or fewer items or
        // still has a null entry.
        await(() -> feed.adapter.a() > 15 && !feed.adapter.reviews.contains(null) || scroll(feed.recyclerView));
        String first = feed.adapter.reviews.get(0).id;
        feed.recyclerView.findViewById(R.id.btn_view_comments).performClick();
        assertEquals(first, reviewShown(main).reviewData.id);
        main.onBackPressed();
        await(() -> fragment(main) instanceof MainTabsFragment);
    }

    @Test
    public void myReviewShowsWithItsCommentsAndTheNextPageOnScroll() throws Exception {
        String id = addReview(newUser("Rana"), "Clean+and+calm");
        // Seventeen comments make a first page of 15 and a second page of 2, and the scroll below
        // must fetch the second page.
        for (int i = 1; i <= 17; i++) call("post/add-comment&comm_content=Note+" + i + "&comm_user_id=2&comm_source_id=" + id);
        MainActivity main = main();
        ReviewFragment review = openMyReview(main);
        assertTrue(text(main).contains("4 / 5\n") && text(main).contains("Clean and calm") && text(main).contains("Note 17"));
        // Before any scroll, only the first 15 of the 17 comments are loaded.
        assertEquals(15, review.commentAdapter.a());
        await(() -> review.commentAdapter.a() == 17 && !review.commentAdapter.items.contains(null) || scroll(review.commentsList));
    }

    @Test
    public void storeOfAReviewTakesANewReviewThatShowsInMyReviews() throws Exception {
        addReview(newUser("Rana"), "First");
        MainActivity main = main();
        ReviewFragment review = openMyReview(main);
        review.storeNameView.performClick();
        // The store link opens StoreViewFragment for store 3, the store that addReview posts to.
        await(() -> fragment(main) instanceof StoreViewFragment && text(main).contains("Souq Fresh Market 3"));
        ((StoreViewFragment) fragment(main)).writeReviewButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog form = ShadowDialog.getLatestDialog();
        ((RatingBar) form.findViewById(R.id.rating_review)).setRating(5);
        ((EditText) form.findViewById(R.id.edit_review_detail)).setText("Second visit was better");
        form.findViewById(R.id.button_save).performClick();
        await(() -> !form.isShowing());
        assertEquals("Review added", toast());
        // Back goes from the store page to the review, and the next Back goes to the list, which
        // now holds the first review plus the new one.
        main.onBackPressed();
        reviewShown(main);
        main.onBackPressed();
        await(() -> fragment(main) instanceof ReviewListFragment && text(main).contains("Second visit was better"));
        assertEquals(2, ((ReviewListFragment) fragment(main)).reviewAdapter.a());
    }

    @Test
    public void authorLinkOfMyReviewOpensMyReviews() throws Exception {
        addReview(newUser("Rana"), "Mine");
        MainActivity main = main();
        ReviewFragment review = openMyReview(main);
        // The new user has exactly one review, so the author's count reads "1 Reviews".
        assertTrue(text(main).contains("1 Reviews"));
        review.totalReviewsView.performClick();
        await(() -> fragment(main) instanceof ReviewListFragment && text(main).contains("Reviewed: Souq Fresh Market 3"));
    }

    @Test
    public void myReviewsLoadTheNextPageOnScroll() throws Exception {
        String user = newUser("Rana");
        // 31 reviews take three pages of 15, so scrolling must fetch two more pages.
        for (int i = 1; i <= 31; i++) addReview(user, "Visit+" + i);
        ReviewListFragment mine = myReviews(main());
        assertEquals(15, mine.reviewAdapter.a());
        await(() -> mine.reviewAdapter.a() == 31 && !mine.reviewAdapter.reviews.contains(null) || scroll(mine.reviewsList));
        // The newest review comes first, so the 31st row, at index 30, is the first review posted.
        assertEquals("Visit 1", mine.reviewAdapter.reviews.get(30).detail);
    }

    @Test
    public void editMyReviewSavesItAndTheListShowsIt() throws Exception {
        String id = addReview(newUser("Rana"), "Too+slow");
        MainActivity main = main();
        myReviews(main);
        main.findViewById(R.id.btn_edit_review).performClick();
        await(() -> fragment(main) instanceof EditReviewFragment);
        EditReviewFragment form = (EditReviewFragment) fragment(main);
        // The form is filled from the server, so the test waits for the stored detail and
        // four-star rating before changing them.
        await(() -> form.detailInput.getText().toString().equals("Too slow") && form.ratingBar.getRating() == 4);
        form.detailInput.setText("Faster now");
        form.ratingBar.setRating(2);
        main.findViewById(R.id.button_save).performClick();
        await(() -> fragment(main) instanceof ReviewListFragment && text(main).contains("Faster now"));
        // Reads the review back from the server to confirm that the rating of 2 was saved and not
        // only shown.
        assertEquals("2", call("get/review-view&revi_id=" + id).getJSONArray("store").getJSONObject(0).getString("revi_star"));
    }

    @Test
    public void deletingMyLastReviewRemovesItAndGoesToMain() throws Exception {
        String user = newUser("Rana");
        addReview(user, "Gone+soon");
        MainActivity main = main();
        ReviewListFragment mine = myReviews(main);
        main.findViewById(R.id.btn_delete_review).performClick();
        yes();
        await(() -> mine.reviewAdapter.a() == 0);
        // Once the last review is gone, the screen starts a new MainActivity.
        assertTrue(next(main) instanceof MainActivity);
        assertEquals(0, call("get/all-reviews&user_id=" + user).getInt("total_records"));
    }

    @Test
    public void statusToggleClosesAndReopensTheCommentsAndKeepsAGoneReview() throws Exception {
        String id = addReview(newUser("Rana"), "Switch");
        MainActivity main = main();
        myReviews(main);
        main.findViewById(R.id.txt_revi_status).performClick();
        yes();
        await(() -> text(main).contains("Inactive"));
        main.findViewById(R.id.btn_view_comments).performClick();
        // While the review is inactive, opening its comments is refused with a toast.
        assertEquals("Review Inactive", toast());
        main.findViewById(R.id.txt_revi_status).performClick();
        yes();
        await(() -> text(main).contains("Active\n"));
        // The review is deleted on the backend behind the list, so the next toggle finds no review
        // and the shown status stays Active.
        call("post/delete-review&revi_id=" + id);
        main.findViewById(R.id.txt_revi_status).performClick();
        yes();
        await(() -> toast().equals("Review not found"));
        assertTrue(text(main).contains("Active\n"));
    }

    @Test
    public void signedOutUserIsAskedToSignInToVoteCommentOrReview() throws Exception {
        MainActivity main = main();
        feed(main).recyclerView.findViewById(R.id.btn_view_comments).performClick();
        ReviewFragment review = reviewShown(main);
        // While signed out, voting, commenting and writing a review each only show a sign-in
        // toast.
        review.yesButton.performClick();
        assertEquals("Please sign in for Like this review", toast());
        review.writeCommentButton.performClick();
        assertEquals("Please sign in add reply/comment", toast());
        review.storeNameView.performClick();
        await(() -> fragment(main) instanceof StoreViewFragment && text(main).contains("Write review"));
        ((StoreViewFragment) fragment(main)).writeReviewButton.performClick();
        assertEquals("Please Sign-in for write review!", toast());
    }

    @Test
    public void voteYesOnceOnAReviewFromANotificationThatRefusesItsAuthorsList() throws Exception {
        String theirs = addReview(newUser("Rana"), "Theirs");
        // Creating a second user makes the voter someone other than the author of the review.
        newUser("Rana");
        // These extras stand in for a notification: the review id as a long plus an empty list of
        // notification items.
        Intent intent = new Intent().putExtra("extra_revi_id", Long.parseLong(theirs)).putExtra("notification_extras", new ArrayList<NotificationItem>());
        MainActivity main = open(MainActivity.class, intent);
        ReviewFragment review = reviewShown(main);
        review.totalReviewsView.performClick();
        assertEquals("you have no permission", toast());
        assertTrue(text(main).contains("(0) Yes"));
        review.yesButton.performClick();
        // Voting replaces the shown review fragment, and the new one shows the counted vote.
        await(() -> fragment(main) != review);
        assertFalse(main.G().l_2.contains(review));
        ReviewFragment again = reviewShown(main);
        assertTrue(text(main).contains("(1) Yes") && text(main).contains("(0) No"));
        again.yesButton.performClick();
        // A second yes vote by the same user is refused.
        assertEquals("you have already like", toast());
    }
}
