/*
 * Runs when its dialog button is clicked. It posts the new status for one review and always shows
 * the server's message as a toast. Only when success is non-zero does it set that status on the
 * matching ReviewItem entries in the adapter's list and then call through adapter.a_4. The failure
 * and parse handlers do nothing.
 */
package app.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import app.model.ReviewItem;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusUpdateConfirmListener implements DialogInterface.OnClickListener {

    public final ReviewAdapter adapter;
    /**
     * Fixed when the dialog is created, so every click posts the same review and status.
     */
    public final String reviewId, newStatus;

    public StatusUpdateConfirmListener(ReviewAdapter adapter, String reviewId, String newStatus) {
        this.adapter = adapter;
        this.reviewId = reviewId;
        this.newStatus = newStatus;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        b.p.a.c.d_2 request = b.p.a.c.d_2.g("http://api.example/apps/post/review-status&revi_id=" + reviewId);
        request.j("POST");
        request.c.add(new b.p.a.c.b_2("revi_status", newStatus));
        request.f = new b.p.a.d.c_2() {
            @Override
            public void d(JSONObject response) throws JSONException {
                JSONObject object = response.getJSONArray("SHOPPING_APP").getJSONObject(0);
                Toast.makeText(adapter.context, object.getString("msg"), Toast.LENGTH_LONG).show();
                // A zero success flag stops here, so the local reviews keep their old status.
                if (object.getInt("success") == 0) return;
                // Null entries are skipped. Every review with a matching id is updated, not only
                // the first.
                for (ReviewItem review : adapter.reviews) {
                    if (review != null && review.id.equals(reviewId)) review.status = newStatus;
                }
                adapter.a_4.b();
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
