/*
 * Parses one page of reviews from the JSON response and merges it into ReviewFeedFragment's
 * adapter. n decodes the body, reads the SHOPPING_APP object and, on status "ok", stores
 * total_records and builds a ReviewItem for each element of the store array. It then resets the
 * adapter if needsReset is set, calls removeNullItems, appends the page and toggles the empty
 * layout. m resets fragment.reviews, and l has an empty body.
 */
package app.jobs;

import android.util.Log;
import android.view.View;

import app.adapter.ReviewAdapter;
import app.model.ReviewItem;

import f.a.a.a.e_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewsResponseHandler extends b.j.a.a.f_2 {
    public final ReviewFeedFragment fragment;

    public ReviewsResponseHandler(ReviewFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void m() {
        fragment.reviews = new ArrayList<>();
    }

    @Override
    public void n(int statusCode, e_2[] headers, byte[] responseBody) {
        // new String(byte[]) uses the platform default charset. An empty body only shows the empty
        // layout and leaves the adapter untouched.
        String response = new String(responseBody);
        fragment.setRefreshing(false);
        if (response.length() == 0) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            try {
                // A missing SHOPPING_APP or status key throws JSONException, which is caught
                // below.
                JSONObject reviewsJson = new JSONObject(response).getJSONObject("SHOPPING_APP");

                String status = reviewsJson.getString("status");
                // Any status other than "ok" empties the list and sets totalRecords to 0, which
                // stops further load-more requests in ReviewFeedFragment.
                if (status.equals("ok")) {
                    // total_records is the server's full count, compared by the load-more check
                    // with what the adapter holds; each page adds only its array's length.
                    fragment.totalRecords = reviewsJson.getInt("total_records");

                    JSONArray reviewsArray = reviewsJson.getJSONArray("store");

                    for (int i = 0; i < reviewsArray.length(); i++) {
                        JSONObject reviewJson = reviewsArray.getJSONObject(i);

                        ReviewItem review = new ReviewItem();

                        // Every key is required: getString throws on the first missing one and
                        // ends the loop, while reviews added before it stay in fragment.reviews.
                        review.id = reviewJson.getString("revi_id");
                        review.storeId = reviewJson.getString("revi_store_id");
                        review.userId = reviewJson.getString("revi_user_id");
                        review.userName = reviewJson.getString("revi_user_name");
                        review.storeName = reviewJson.getString("revi_store_name");
                        review.detail = reviewJson.getString("revi_detail");
                        review.star = reviewJson.getString("revi_star");
                        review.userImage = reviewJson.getString("user_image");
                        review.createdAt = reviewJson.getString("revi_created_at");
                        review.totalComments = reviewJson.getString("revi_total_comments");
                        review.status = reviewJson.getString("revi_status");
                        review.userOneSignalId = reviewJson.getString("revi_user_onesignal_id");
                        fragment.reviews.add(review);

                    }
                } else {
                    fragment.reviews = new ArrayList<>();
                    fragment.totalRecords = 0;
                    Log.d(fragment.logTag, reviewsJson.getString("message"));
                }
            } catch (JSONException e) {
                // After a JSONException, execution still reaches the merge below with whatever
                // fragment.reviews holds.
                e.printStackTrace();
            }
            Log.d(fragment.logTag, "mListItem: " + fragment.reviews.size() + " Adpater Item: " + fragment.adapter.a() + "reset: " + fragment.needsReset);

            // Example: with needsReset true and adapter.a() at 10, resetListData runs and the flag
            // clears, so this page replaces the 10 instead of following them.
            if (fragment.adapter.a() > 0 && fragment.needsReset) {
                fragment.adapter.resetListData();
                fragment.needsReset = false;
            }

            for (ReviewItem review : fragment.reviews) {
                Log.d(fragment.logTag, "Revi User Name: " + review.userName + " Content: " + review.detail);
            }

            // When fragment.r() is null, the page is parsed but not shown.
            if (fragment.r() != null) {
                ReviewAdapter adapter = fragment.adapter;
                ArrayList<ReviewItem> reviews = fragment.reviews;
                // removeNullItems runs before positionStart is read, so if adapter.a() is 15 after
                // it and 15 reviews arrived, a_4.d gets (15, 15).
                adapter.removeNullItems();
                int positionStart = adapter.a();
                int itemCount = reviews.size();
                adapter.reviews.addAll(reviews);
                adapter.a_4.d(positionStart, itemCount);
                fragment.setRefreshing(false);
                if (fragment.adapter.a() == 0) {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    fragment.swipeRefresh.setVisibility(View.GONE);
                } else {
                    fragment.emptyLayout.setVisibility(View.GONE);
                    fragment.swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void l(int statusCode, e_2[] headers, byte[] responseBody, Throwable error) {}
}
