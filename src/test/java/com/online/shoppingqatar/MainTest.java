/*
 * Robolectric tests that drive MainActivity through its drawer and tabs, using helpers inherited
 * from AppTest to open screens, click rows by their visible text and poll with await until the
 * expected text appears. Each check reads the whole screen as flattened text, so it depends on the
 * labels and rows that the test backend returns.
 */
package com.online.shoppingqatar;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import app.jobs.JobsTabsFragment;
import app.jobs.MainTabsFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {
    @Test
    public void latestJobOpensTheJobsTabsWithJobsStoresAndReviews() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        drawer(main, "Latest jobs");
        // The tab labels are checked only after a first-tab row appears, so the tabs have finished
        // building by then.
        await(() -> text(main).contains("Designation :- "));
        assertTrue(text(main).contains("Featured\nLatest\nReviews\n"));
        click(main, "Latest");
        await(() -> text(main).contains(" /PERS\n"));
        click(main, "Reviews");
        await(() -> text(main).contains("Reviewed: "));
    }

    @Test
    public void addReviewFromTheTabsShowsItInTheFeedAndMyReviews() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class, null);
        // Keeps the fragment shown before saving, because the later await treats a different
        // fragment instance as the sign that the save has finished.
        Object tabs = fragment(main);
        main.findViewById(R.id.btn_add_review).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog form = ShadowDialog.getLatestDialog();
        // The store spinner is filled after the dialog opens, so the test waits for its entries
        // before filling in and saving the form.
        await(() -> ((Spinner) form.findViewById(R.id.spinner_store)).getCount() > 0);
        // nanoTime makes the detail unique for each run, so finding it in the feed cannot match a
        // review left by an earlier run.
        String detail = "From the tabs " + System.nanoTime();
        ((RatingBar) form.findViewById(R.id.rating_review)).setRating(4);
        ((EditText) form.findViewById(R.id.edit_review_detail)).setText(detail);
        form.findViewById(R.id.button_save).performClick();
        await(() -> fragment(main) != tabs);
        click(main, "Reviews");
        await(() -> text(main).contains(detail));
        main.findViewById(R.id.button_user_reviews).performClick();
        await(() -> text(main).startsWith("Reviews by Aisha\n") && text(main).contains(detail));
    }

    @Test
    public void signedOutTabsHideTheReviewButtonsAndBackGoesHomeOrToThePreviousScreen() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        assertFalse(main.findViewById(R.id.user_options).isShown());
        drawer(main, "Search by category");
        await(() -> text(main).contains("Electronics\n"));
        main.onBackPressed();
        await(() -> fragment(main) instanceof MainTabsFragment);
        // Back from the category screen must return to the main tabs inside the same activity
        // without starting another activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        drawer(main, "Latest jobs");
        await(() -> fragment(main) instanceof JobsTabsFragment);
        assertFalse(main.findViewById(R.id.user_options).isShown());
        main.onBackPressed();
        // From the jobs tabs, Back instead starts HomeActivity.
        assertTrue(next(main) instanceof HomeActivity);
    }
}
