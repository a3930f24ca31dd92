/*
 * Tests of a single store's page and its actions: visiting the website, products, reviews, adding
 * a store from three entry points, claiming or reporting, and the toasts that a store without data
 * or a signed-out user gets. openStore scrolls the latest stores until the named row shows and
 * then opens it. addStore fills the add-store form with a unique name and waits for the form to
 * close. ProductAdapter is also bound directly to check both a loaded image and the launcher icon
 * fallback.
 */
package com.online.shoppingqatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import app.adapter.ProductAdapter;
import app.model.Product;
import java.util.ArrayList;
import org.junit.Test;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StoreTest extends AppTest {
    /** Scrolls the latest stores until the store shows, then opens its page. */
    static void openStore(Activity main, String name) throws InterruptedException {
        // || makes scroll run only while the row is still missing, one step for each poll.
        await(() -> find(main.getWindow().getDecorView(), name) != null || scroll(main.findViewById(R.id.vertical_courses_list)));
        click(main, name);
        // The page counts as open once both the "Claim or Report" action and the store name are
        // shown.
        await(() -> text(main).contains("Claim or Report") && text(main).contains(name + "\n"));
    }

    static String addStore(Activity form, String image) throws InterruptedException {
        // nanoTime keeps the name unique, so later text searches match only this store.
        String name = "Store " + System.nanoTime();
        await(() -> form.findViewById(R.id.edit_store_name) != null);
        type(form, R.id.edit_store_name, name);
        type(form, R.id.edit_store_image, image);
        form.findViewById(R.id.button_save).performClick();
        // Either check ends the wait, which covers a form shown inside MainActivity and a form in
        // its own activity.
        await(() -> form.findViewById(R.id.edit_store_name) == null || form.isFinishing());
        return name;
    }

    @Test
    public void visitTheStoreWebsite() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        openStore(main, "Doha Electronics 1");
        click(main, "Visit store");
        Activity wait = next(main);
        // The Visit store screen finishes itself after starting the browser intent that is checked
        // below.
        await(wait::isFinishing);
        Intent web = shadowOf(wait).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://doha-electronics1.example", web.getDataString());
    }

    @Test
    public void storeProductsThenAProductsDetails() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        openStore(main, "Doha Electronics 1");
        click(main, "Products");
        await(() -> text(main).contains("Smartphone S1\n"));
        assertTrue(text(main).contains("Top Products of Doha Electronics 1"));
        click(main, "Smartphone S1");
        await(() -> text(main).contains("6.5 inch screen, 128 GB storage."));
        String qar = main.getString(R.string.app_currency_symbol);
        // The prices appear as two amounts joined by "-", each with the currency symbol.
        assertTrue(text(main).contains("Smartphone S1\n" + qar + "1899-" + qar + "1699\n"));
        ArrayList<Product> products = new ArrayList<>();
        // One product with an image URL and one with an empty image cover both binding paths.
        for (String image : new String[]{"http://api.example/images/store.png", ""}) {
            Product product = new Product();
            product.image = image;
            product.minPrice = product.maxPrice = "0";
            products.add(product);
        }
        ProductAdapter adapter = new ProductAdapter(main, products);
        ProductAdapter.ProductViewHolder row = (ProductAdapter.ProductViewHolder) adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(row, 0);
        // The URL image is expected to load as a bitmap 16 pixels wide, and the empty image falls
        // back to the launcher icon.
        await(() -> ((BitmapDrawable) row.image.getDrawable()).getBitmap().getWidth() == 16);
        adapter.onBindViewHolder(row, 1);
        assertEquals(R.mipmap.ic_launcher, shadowOf(row.image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void storeReviews() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        openStore(main, "Doha Electronics 1");
        main.findViewById(R.id.txt_store_total_review).performClick();
        await(() -> text(main).contains("Good prices and quick delivery."));
        assertTrue(text(main).contains("Reviewed: Doha Electronics 1"));
        assertFalse(text(main).contains("Reviewed: Pearl Fashion"));
    }

    @Test
    public void addAStoreFromHomeTheDrawerAndAStorePage() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, "Add store");
        assertEquals("Please sign-up for add store", toast());
        // While signed out, Add store shows a toast and starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        signIn();
        click(home, "Add store");
        String fromHome = addStore(next(home), "http://api.example/images/store.png");
        click(home, "Latest stores");
        MainActivity main = (MainActivity) next(home);
        await(() -> text(main).contains(fromHome));
        View row = find(main.getWindow().getDecorView(), fromHome);
        while (row.getId() != R.id.lyt_parent) row = (View) row.getParent();
        ImageView image = row.findViewById(R.id.user_image);
        await(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 16);

        drawer(main, "Add store");
        // An empty image URL is accepted when a store is added.
        String fromDrawer = addStore(main, "");
        await(() -> text(main).contains(fromDrawer));

        openStore(main, fromDrawer);
        click(main, "Add store");
        String fromStore = addStore(main, "");
        await(() -> text(main).contains("Claim or Report"));
        main.onBackPressed();
        await(() -> text(main).contains(fromStore));
    }

    @Test
    public void claimOrReportAStore() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        openStore(main, "Falcon Sports 20");
        click(main, "Claim or Report");
        // The started intent carries the mail intent in its EXTRA_INTENT extra.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
        assertEquals("Claim or Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aBareStoreAndTheSignInRules() throws Exception {
        String name = "Bare " + System.nanoTime();
        // Created straight on the backend with no products, reviews or website, so each store
        // action below shows its empty-case toast.
        call("post/add-store&stor_user_id=1&stor_image=http://api.example/images/none.png&stor_name=" + Uri.encode(name));
        MainActivity main = open(MainActivity.class, null);
        openStore(main, name);
        assertTrue(text(main).contains("0 / 5\n") && text(main).contains("0 Reviews\n"));
        click(main, "Products");
        assertEquals("This store not updated product list so far!", toast());
        main.findViewById(R.id.txt_store_total_review).performClick();
        assertEquals("This store has not reviews!", toast());
        click(main, "Add store");
        assertEquals("Please Sign-in for add store.", toast());
        click(main, "Visit store");
        Activity wait = next(main);
        await(() -> toast().equals("please update website!"));
        assertTrue(wait.isFinishing());
        // For this store, the waiting screen shows the launcher icon as the image.
        assertEquals(R.mipmap.ic_launcher, shadowOf(((ImageView) wait.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());

        signIn();
        click(main, "Add store");
        await(() -> main.findViewById(R.id.button_save) != null);
        // Saving with an empty name is refused, and the form stays open.
        main.findViewById(R.id.button_save).performClick();
        await(() -> toast().equals("Store name and signed-in user needed"));
        assertNotNull(main.findViewById(R.id.edit_store_name));
    }
}
