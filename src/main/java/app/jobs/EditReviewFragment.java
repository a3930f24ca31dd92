/*
 * Loads one existing review and lets the user send it back edited. e0 reads revi_id and the store
 * details from the t_2 bundle, shows the store name and image, then issues a GET whose success
 * callback fills the rating bar and detail field from the first SHOPPING_APP.store element. The
 * save button posts the current rating and text as form fields. LoadingDialogListener handles
 * progress for that post, and EditReviewResponseHandler handles the reply using the
 * fragmentManager set here.
 */
package app.jobs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.online.shoppingqatar.MyApplication;
import com.online.shoppingqatar.R;

import org.json.JSONException;
import org.json.JSONObject;

public class EditReviewFragment extends d.m.b.l {

    public ProgressDialog progressDialog;
    public ProgressBar progressBar;
    public View contentView;
    public FragmentManager fragmentManager;
    public RatingBar ratingBar;
    public EditText detailInput;
    public String reviewId;

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_review_form, container, false);
        fragmentManager = r().G();
        progressDialog = new ProgressDialog(r());
        progressBar = rootView.findViewById(R.id.progressBar);
        contentView = rootView.findViewById(R.id.lyt_review_form);
        ratingBar = rootView.findViewById(R.id.rating_review);
        detailInput = rootView.findViewById(R.id.edit_review_detail);
        // Both the GET and the save POST embed reviewId in their URLs, so it is read once here and
        // kept in a field.
        reviewId = t_2.getString("revi_id");
        ((TextView) rootView.findViewById(R.id.txt_review_store)).setText(t_2.getString("store_name"));
        b.o.a.t.g(r()).e(t_2.getString("store_image")).b(rootView.findViewById(R.id.img_review_store), null);

        b.p.a.c.d_2 request = b.p.a.c.d_2.g("http://api.example/apps/get/review-view&revi_id=" + reviewId + "&user_id="
                + MyApplication.getInstance().getSavedUserId());
        request.j("GET");
        request.h = new LoadingVisibilityListener(this);
        request.f = new b.p.a.d.c_2() {
            @Override
            public void d(JSONObject response) throws JSONException {
                // Only the first store element is used; an empty array makes getJSONObject(0)
                // throw JSONException.
                JSONObject review = response.getJSONObject("SHOPPING_APP").getJSONArray("store").getJSONObject(0);
                ratingBar.setRating((float) review.getDouble("revi_star"));
                detailInput.setText(review.getString("revi_detail"));
            }

            @Override
            public void c(JSONObject response) {
            }

            @Override
            public void e(JSONException e) {
            }
        };
        request.h();

        // Each tap builds a new request from whatever the fields hold at that moment, so repeated
        // taps send repeated POSTs.
        rootView.findViewById(R.id.button_save).setOnClickListener(v -> {
            b.p.a.c.d_2 save = b.p.a.c.d_2.g("http://api.example/apps/post/edit-review&revi_id=" + reviewId);
            save.j("POST");
            save.c.add(new b.p.a.c.b_2("revi_user_id", MyApplication.getInstance().getSavedUserId()));
            // The rating is cast to int, so partial stars are dropped: a rating of 3.5 is sent as
            // 3.
            save.c.add(new b.p.a.c.b_2("revi_star", String.valueOf((int) ratingBar.getRating())));
            save.c.add(new b.p.a.c.b_2("revi_detail", detailInput.getText().toString()));
            save.h = new LoadingDialogListener(this);
            save.f = new EditReviewResponseHandler(this);
            save.h();
        });
        return rootView;
    }
}
