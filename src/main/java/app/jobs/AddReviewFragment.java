/*
 * Review form that either targets the store named in its arguments or, when there are no
 * arguments, loads a store list into a spinner to pick from. postReview sends the store id, the
 * saved user id, a whole-star rating and the text. On success it builds a ReviewItem from the
 * response and hands it over with code 200, together with the store id, the store name and mood
 * "add", then dismisses the form. loadStores fills storeIds and storeNames in step, so one spinner
 * position indexes both lists.
 */
package app.jobs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.model.ReviewItem;

import com.online.shoppingqatar.MyApplication;
import com.online.shoppingqatar.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddReviewFragment extends d.m.b.l {

    /**
     * Set only from the arguments. When it is null, postReview takes the id from the spinner
     * selection instead.
     */
    public String storeId;
    public Spinner storeSpinner;
    public RatingBar ratingBar;
    public EditText detailInput;
    public ProgressDialog progressDialog;
    /**
     * Parallel lists: the same index holds one store's id and its name. The spinner shows
     * storeNames, so the selected position finds the matching id.
     */
    public final ArrayList<String> storeIds = new ArrayList<>(), storeNames = new ArrayList<>();

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_review_form, container, false);
        progressDialog = new ProgressDialog(r());
        storeSpinner = rootView.findViewById(R.id.spinner_store);
        ratingBar = rootView.findViewById(R.id.rating_review);
        detailInput = rootView.findViewById(R.id.edit_review_detail);
        // With arguments, the fixed store's name is shown and no stores are loaded. Without them,
        // the spinner is made visible and filled.
        if (t_2 != null) {
            storeId = t_2.getString("store_id");
            ((TextView) rootView.findViewById(R.id.txt_review_store)).setText(t_2.getString("store_name"));
        } else {
            storeSpinner.setVisibility(View.VISIBLE);
            loadStores();
        }
        rootView.findViewById(R.id.button_save).setOnClickListener(v -> postReview());
        return rootView;
    }

    public void loadStores() {
        // The response shape differs from the post calls here: SHOPPING_APP is read as an object
        // that holds the store array.
        b.p.a.c.d_2 request = b.p.a.c.d_2.g("http://api.example/apps/get/all-stores&app_id=1026&nor=100&page=1");
        request.j("GET");
        request.f = new b.p.a.d.c_2() {
            @Override
            public void d(JSONObject response) throws JSONException {
                JSONArray stores = response.getJSONObject("SHOPPING_APP").getJSONArray("store");
                // Each entry adds to both lists in the same pass, which keeps the ids and names
                // aligned.
                for (int i = 0; i < stores.length(); i++) {
                    storeIds.add(stores.getJSONObject(i).getString("stor_id"));
                    storeNames.add(stores.getJSONObject(i).getString("stor_name"));
                }
                // The adapter is set only after the loop, so the spinner has nothing to choose
                // until the response arrives.
                storeSpinner.setAdapter(new ArrayAdapter<>(r(), android.R.layout.simple_spinner_dropdown_item, storeNames));
            }

            @Override
            public void c(JSONObject response) {
            }

            @Override
            public void e(JSONException e) {
            }
        };
        request.h();
    }

    public void postReview() {
        // AdapterView.INVALID_POSITION (-1) when nothing is selected, for example before the store
        // list has loaded.
        int selected = storeSpinner.getSelectedItemPosition();
        b.p.a.c.d_2 request = b.p.a.c.d_2.g("http://api.example/apps/post/add-review");
        request.j("POST");
        // The argument id wins. Otherwise "" is sent when no row is selected, or else the id at
        // the selected index; selecting position 2 sends storeIds.get(2).
        request.c.add(new b.p.a.c.b_2("revi_store_id", storeId != null ? storeId : selected < 0 ? "" : storeIds.get(selected)));
        request.c.add(new b.p.a.c.b_2("revi_user_id", MyApplication.getInstance().getSavedUserId()));
        // The rating is cut to whole stars, so 3.5 is sent as "3".
        request.c.add(new b.p.a.c.b_2("revi_star", String.valueOf((int) ratingBar.getRating())));
        request.c.add(new b.p.a.c.b_2("revi_detail", detailInput.getText().toString()));
        request.h = new PostProgressCallback(progressDialog);
        request.f = new b.p.a.d.c_2() {
            @Override
            public void d(JSONObject response) throws JSONException {
                JSONObject object = response.getJSONArray("SHOPPING_APP").getJSONObject(0);
                Toast.makeText(r(), object.getString("msg"), Toast.LENGTH_LONG).show();
                // When success is 0, only the message is shown and the form stays open.
                if (object.getInt("success") == 0) return;
                // Every field is read with getString, so a missing key throws JSONException and
                // nothing is handed back.
                ReviewItem review = new ReviewItem();
                review.id = object.getString("revi_id");
                review.storeId = object.getString("revi_store_id");
                review.userId = object.getString("revi_user_id");
                review.userName = object.getString("revi_user_name");
                review.storeName = object.getString("revi_store_name");
                review.detail = object.getString("revi_detail");
                review.star = object.getString("revi_star");
                review.userImage = object.getString("user_image");
                review.storeImage = object.getString("revi_store_image");
                review.createdAt = object.getString("revi_created_at");
                review.status = object.getString("revi_status");
                review.totalComments = object.getString("revi_total_comments");
                ArrayList<ReviewItem> added = new ArrayList<>();
                added.add(review);
                // The extras reuse the store_id and store_name keys that this fragment reads from
                // its own arguments.
                Intent intent = new Intent(u(), AddReviewFragment.class);
                intent.putExtra("store_id", review.storeId);
                intent.putExtra("store_name", review.storeName);
                intent.putExtra("comm_mood", "add");
                intent.putExtra("ArrayItem", added);
                Q().W(w_2, 200, intent);
                dismiss();
            }

            @Override
            public void c(JSONObject response) {
            }

            @Override
            public void e(JSONException e) {
            }
        };
        request.h();
    }
}
