/*
 * Exercises comments and replies on a review screen. reviewWithComment creates a fresh user, a
 * review and a comment through direct backend calls, then opens that review through the ReviewTest
 * helpers. Each test clicks a control and waits with await until the screen text or an adapter
 * shows the backend's answer. popUp waits for the pop-up container to hold a given fragment class
 * before a test touches that fragment's fields.
 */
package com.online.shoppingqatar;

import android.app.Dialog;
import android.widget.EditText;
import app.jobs.*;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static com.online.shoppingqatar.ReviewTest.*;
import static org.junit.Assert.*;

public class CommentTest extends AppTest {
    /** Signs in a fresh user whose review has one comment (by that user or by user 2) with the given number of replies, and opens it. */
    static MainActivity reviewWithComment(boolean mine, int replies) throws Exception {
        String user = newUser("Rana"), review = addReview(user, "Busy+but+fine");
        // The comm_id is kept because a reply is a comment whose comm_type is reply and whose
        // source id is the parent comment. When mine is false, the comment is written as user 2.
        String comment = call("post/add-comment&comm_content=Come+early&comm_user_id=" + (mine ? user : "2") + "&comm_source_id=" + review).getString("comm_id");
        for (int i = 1; i <= replies; i++) call("post/add-comment&comm_type=reply&comm_content=Reply+" + i + "&comm_user_id=2&comm_source_id=" + comment);
        MainActivity main = main();
        openMyReview(main);
        return main;
    }

    /**
     * Polls what main.G().H returns for the pop-up container id until it is an instance of screen,
     * then casts it. await fails the test if it never appears.
     */
    static <T> T popUp(MainActivity main, Class<T> screen) throws Exception {
        await(() -> screen.isInstance(main.G().H(R.id.pop_up_fragment)));
        return screen.cast(main.G().H(R.id.pop_up_fragment));
    }

    @Test
    public void writeCommentWantsFiveCharactersThenAddsIt() throws Exception {
        MainActivity main = reviewWithComment(false, 0);
        ReviewFragment review = (ReviewFragment) fragment(main);
        review.writeCommentButton.performClick();
        // The comment form is a dialog rather than a fragment, so it is found through ShadowDialog
        // once it shows.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog form = ShadowDialog.getLatestDialog();
        EditText input = form.findViewById(R.id.edit_comment_content);
        // Saving an empty form sets the required error. The 2-character text then sets the length
        // error, because 5 to 700 characters are wanted.
        form.findViewById(R.id.button_save).performClick();
        assertEquals("This field is required", input.getError().toString());
        input.setText("Ok");
        form.findViewById(R.id.button_save).performClick();
        assertEquals("Please write comment/reply between 5 - 700 char", input.getError().toString());
        input.setText("Parking is free after six");
        form.findViewById(R.id.button_save).performClick();
        // Success needs both the dialog closed and the new text rendered. The toast confirms the
        // add.
        await(() -> !form.isShowing() && text(main).contains("Parking is free after six"));
        assertEquals(2, review.commentAdapter.a());
        assertEquals("Comment added", toast());
    }

    @Test
    public void viewRepliesLoadsTheNextPageOnScroll() throws Exception {
        // 17 replies are more than one page of 15 (nor=15 below), so the list can only reach 17
        // after fetching a second page of 2.
        MainActivity main = reviewWithComment(false, 17);
        main.findViewById(R.id.btn_view_replies).performClick();
        CommentReplyFragment replies = popUp(main, CommentReplyFragment.class);
        await(() -> replies.adapter.a() == 15 && text(main).contains("Reply 15"));
        // scroll always returns false. Each poll that fails the condition therefore scrolls to the
        // end, and that scroll triggers the next page load. The condition also wants no null entry
        // left in items.
        await(() -> replies.adapter.a() == 17 && !replies.adapter.items.contains(null) || scroll(replies.replyList));
        // Both page fetches are queued on an executor that only collects their runnables, then run
        // back to back. The 34 expected afterwards is the 17 already shown plus 15 and 2 more.
        List<Runnable> fetches = new ArrayList<>();
        for (int page = 1; page <= 2; page++)
            replies.new LoadRepliesTask().executeOnExecutor(fetches::add, "http://api.example/apps/get/all-replies&nor=15&comm_id=" + replies.parentCommentId + "&page=" + page);
        fetches.forEach(Runnable::run);
        await(() -> replies.adapter.a() >= 34);
        // The extra idle gives any further load time to land, so the final check proves the count
        // stayed at 34.
        idle(100);
        assertEquals(34, replies.adapter.a());
    }

    @Test
    public void addedReplyShowsInRepliesAndBackReloadsTheSubReplies() throws Exception {
        MainActivity main = reviewWithComment(false, 0);
        main.findViewById(R.id.btn_reply_comment).performClick();
        CommentReplyFragment replies = popUp(main, CommentReplyFragment.class);
        await(() -> replies.emptyLayout.isShown());
        replies.addReplyButton.performClick();
        AddReplyFragment add = popUp(main, AddReplyFragment.class);
        add.commentInput.setText("Thanks, will do");
        // Recording starts just before saving, so only connections from the save onward are seen.
        // overTls then checks that add-comment went over https and never over http.
        List<String> sent = requests();
        add.saveButton.performClick();
        // After saving, the add pop-up is expected to give way to the very same replies fragment
        // instance, now holding the new reply.
        await(() -> main.G().H(R.id.pop_up_fragment) == replies && replies.adapter.a() == 1 && text(main).contains("Thanks, will do"));
        assertTrue(overTls(sent, "/add-comment"));
        main.onBackPressed();
        // Closing the replies pop-up leaves the review row listing the reply prefixed by its
        // author's name.
        await(() -> main.G().H(R.id.pop_up_fragment) == null && text(main).contains("Rana: Thanks, will do"));
    }

    @Test
    public void editMyCommentChangesItsRow() throws Exception {
        MainActivity main = reviewWithComment(true, 0);
        main.findViewById(R.id.btn_edit_comment).performClick();
        EditReplyFragment edit = popUp(main, EditReplyFragment.class);
        assertEquals("Come early", edit.commentInput.getText().toString());
        edit.commentInput.setText("Come early, it fills up");
        edit.saveButton.performClick();
        await(() -> main.G().H(R.id.pop_up_fragment) == null && text(main).contains("Come early, it fills up"));
        assertEquals("Comment updated", toast());
    }

    @Test
    public void likeCommentCountsOnceOnly() throws Exception {
        MainActivity main = reviewWithComment(false, 0);
        assertTrue(text(main).contains("(0) Like"));
        main.findViewById(R.id.btn_like_comment).performClick();
        await(() -> text(main).contains("(1) Like"));
        // The toast count is taken before the second like so the wait can spot a new toast. After
        // that toast the label must still read (1).
        int toasts = ShadowToast.shownToastCount();
        main.findViewById(R.id.btn_like_comment).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
        idle(100);
        assertTrue(text(main).contains("(1) Like"));
    }
}
