/*
 * Receives the store-details request sent by StoreViewFragment and writes the result straight into
 * that fragment's fields and views. m() shows the progress bar and hides the content. n() reverses
 * that, parses the body into fragment.storeData and then fills the name, rating, location, date,
 * review count, HTML description, save-button label and image. l() has an empty body.
 */
package app.jobs;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.online.shoppingqatar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailsResponseHandler extends b.j.a.a.f_2
{
    public final StoreViewFragment fragment;

    public StoreDetailsResponseHandler(StoreViewFragment fragment) { this.fragment = fragment; }

    @Override
    public void m()
    {
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.contentScrollView.setVisibility(View.GONE);

    }

    @Override
    public void n(int statusCode, f.a.a.a.e_2[] headers, byte[] responseBody)
    {
        // Bytes are decoded with the platform's default charset. An empty body skips both the
        // parsing and the UI filling and only shows a toast.
        String str = new String(responseBody);

        // Hide progress
        fragment.progressBar.setVisibility(View.GONE);
        fragment.contentScrollView.setVisibility(View.VISIBLE);

        if (str.length() == 0) Toast.makeText(fragment.r(), "no data found", Toast.LENGTH_SHORT).show();
        else
        {
            try
            {
                JSONObject mainJsonObject = new JSONObject(str);
                // Every SHOPPING_APP element without a msg key is copied into the same storeData,
                // so with several such entries the last one wins. Entries carrying msg are passed
                // over.
                JSONArray jsonArray = mainJsonObject.getJSONArray("SHOPPING_APP");
                for(int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    if (!jsonObject.has("msg"))
                    {
                        fragment.storeData.id = jsonObject.getString("stor_id");
                        fragment.storeData.name = jsonObject.getString("stor_name");
                        fragment.storeData.description = jsonObject.getString("stor_description");
                        fragment.storeData.website = jsonObject.getString("stor_website");
                        fragment.storeData.rating = jsonObject.getString("stor_rating");
                        fragment.storeData.totalReviews = jsonObject.getString("stor_total_reviews");
                        fragment.storeData.totalProducts = jsonObject.getString("stor_total_products");
                        fragment.storeData.image = jsonObject.getString("stor_image");
                        fragment.storeData.createdAt = jsonObject.getString("stor_created_at");

                    }
                }
            }
            catch(JSONException e)
            {
                // A parse failure is only printed. The UI filling below still runs with whatever
                // storeData holds at that point, including fields copied before the failure.
                e.printStackTrace();
            }

            // Set data to UI
            fragment.saveStoreButton.setText(fragment.P(fragment.databaseHelper.isFavourite(fragment.storeId) ? R.string.save_store_already : R.string.save_store));
            fragment.storeNameText.setText(fragment.storeData.name);

            // Empty text or the literal text "null" is shown as 0: a rating of "4.2" displays "4.2
            // / 5", while "null" displays "0 / 5".
            if (fragment.storeData.rating.equals("null") || fragment.storeData.rating.equals(""))
            {
                fragment.ratingValue = "0";
            }
            else fragment.ratingValue = fragment.storeData.rating;

            fragment.ratingText.setText(fragment.ratingValue + " / 5");
            fragment.locationText.setText(fragment.app.getCountryName());
            fragment.createdAtText.setText(fragment.storeData.createdAt);

            // An empty count shows as 0 Reviews. Otherwise the server's text is wrapped in bold
            // underline, so "12" becomes 12 Reviews.
            if (fragment.storeData.totalReviews.length() > 0) fragment.totalReviewsText.setText(Html.fromHtml("<b><u>" + fragment.storeData.totalReviews + " Reviews</u></b>"));
            else fragment.totalReviewsText.setText(Html.fromHtml("<b><u>0 Reviews</u></b>"));

            // The description is inserted as HTML markup inside a page that loads custom.ttf from
            // the app's assets and sets grey, 14px, left-aligned text.
            String text = "<html><head>"
                    + "<style type=\"text/css\">"
                    + "@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/custom.ttf\")}"
                    + "body{font-family: MyFont;color: #9E9E9E;text-align:left;font-size:14px;margin-left:0px}"
                    + "</style></head>"
                    + "<body>"
                    + fragment.storeData.description
                    + "</body></html>";

            fragment.descriptionWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);

            // Show image
            if (!fragment.storeData.image.isEmpty()) b.o.a.t.g(fragment.r()).e(fragment.storeData.image).b(fragment.storeImage, null);
        }
    }

    @Override
    public void l(int statusCode, f.a.a.a.e_2[] headers, byte[] responseBody, Throwable error) {}
}
