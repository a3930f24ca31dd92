/*
 * Follows a job and a store through saving, listing under favourites, reopening and unsaving. Both
 * tests keep the ActivityController, so the main screen can be cycled through pause, stop,
 * restart, start and resume. After a change, that cycle is what the favourites list is expected to
 * reflect. Job details open as separate activities through next, while store details stay inside
 * the main screen and are left with onBackPressed.
 */
package com.online.shoppingqatar;

import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.*;

public class FavouritesTest extends AppTest {
    @Test
    public void aSavedJobShowsInFavouriteJobsAndOpensAgainUntilUnsaved() throws Exception {
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = host.get();
        drawer(main, "Latest jobs");
        await(() -> text(main).contains("Majlis Carpet 40\n"));
        click(main, "View job");
        Activity job = next(main);
        await(() -> text(job).contains("Save Job\n"));
        click(job, "Save Job");
        assertEquals("Job added to favourites", toast());
        drawer(main, "Favourite jobs");
        idle(100);
        // The favourites row must show the title and company on consecutive lines, as the latest
        // list did.
        assertTrue(text(main).contains("Majlis Carpet 40\nMajlis Home 4\n"));
        click(main, "View job");
        Activity again = next(main);
        await(() -> text(again).contains("Majlis Carpet 40\n") && text(again).contains("Saved\n"));
        click(again, "Saved");
        assertEquals("Job removed from favourites", toast());
        assertTrue(text(again).contains("Save Job\n"));
        // The unsave happened in a separate activity. Only after the main screen's lifecycle is
        // cycled must the list show Nothing found.
        host.pause().stop().restart().start().resume();
        idle(100);
        assertTrue(text(main).contains("Nothing found\n"));
    }

    @Test
    public void aSavedStoreShowsOnceInFavouriteStoresAndOpensSavedUntilUnsaved() throws Exception {
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = host.get();
        // The store list is recognised by its /PERS suffix. The name is read from the first
        // store_name view, so the test does not depend on seed order.
        await(() -> text(main).contains(" /PERS\n"));
        String name = ((TextView) main.findViewById(R.id.store_name)).getText().toString();
        click(main, name);
        await(() -> text(main).contains("Save Store\n"));
        click(main, "Save Store");
        assertEquals("Added to favourites", toast());
        main.onBackPressed();
        drawer(main, "Favourite stores");
        idle(100);
        host.pause().stop().restart().start().resume();
        idle(100);
        String list = text(main);
        // indexOf equal to lastIndexOf means the name occurs once, so the lifecycle cycle did not
        // list the store twice.
        assertTrue(list, list.contains(name + "\n") && list.indexOf(name) == list.lastIndexOf(name));
        click(main, name);
        await(() -> text(main).contains(name + "\n") && text(main).contains("Saved\n"));
        click(main, "Saved");
        assertEquals("Removed from favourites", toast());
        assertTrue(text(main).contains("Save Store\n"));
        main.onBackPressed();
        idle(100);
        assertTrue(text(main).contains("Nothing found\n"));
        // Backing out of the empty favourites is expected to start another MainActivity.
        main.onBackPressed();
        assertTrue(next(main) instanceof MainActivity);
    }
}
