/*
 * Tests of the store lists: the latest stores in MainActivity with paging and the store page,
 * toolbar search results, and search by category. Each test waits on visible text, because the
 * rows appear only after loading.
 */
package com.online.shoppingqatar;

import android.app.Activity;
import android.view.View;
import androidx.appcompat.widget.SearchView;
import org.junit.Test;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StoreListTest extends AppTest {
    @Test
    public void latestStoresLoadMoreOnScrollAndATapOpensTheStore() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        await(() -> text(main).contains(" /PERS\n"));
        // Store 1 is not on the first screen, so openStore has to scroll to reach it.
        assertFalse(text(main).contains("Doha Electronics 1\n"));
        StoreTest.openStore(main, "Doha Electronics 1");
        String page = text(main);
        assertTrue(page.contains(" / 5\n") && page.contains(" Reviews\n") && page.contains("2024-01-01 07:00:00\n"));
        main.onBackPressed();
        // After Back, the list text must show again and no save button may remain on screen.
        await(() -> main.findViewById(R.id.saveButton) == null && text(main).contains(" /PERS\n"));
    }

    @Test
    public void toolbarSearchFindsStoresOrShowsTheEmptyView() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        SearchView search = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.search).getActionView();
        // Submitting the query starts a result activity, which next returns.
        search.setQuery("Majlis Home 1", true);
        Activity found = next(main);
        await(() -> text(found).contains("Majlis Home 19\n"));
        // Results match the query as a prefix: "Majlis Home 14" and "19" are listed, but "9" is
        // not.
        assertTrue(text(found).contains("Majlis Home 14\n") && !text(found).contains("Majlis Home 9\n"));
        click(found, "Majlis Home 14");
        await(() -> text(found).contains("Claim or Report"));

        search.setQuery("No such store " + System.nanoTime(), true);
        Activity none = next(main);
        await(() -> text(none).contains("No record"));
    }

    @Test
    public void aCategoryOpensItsSearch() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        drawer(main, "Search by category");
        await(() -> text(main).contains("Electronics\n"));
        ((View) find(main.getWindow().getDecorView(), "Electronics").getParent()).findViewById(R.id.image).performClick();
        Activity search = next(main);
        await(() -> text(search).contains("Smartphone S1\n"));
        assertFalse(text(search).contains("Abaya"));
    }
}
