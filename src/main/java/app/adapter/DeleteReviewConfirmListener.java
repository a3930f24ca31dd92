/*
 * Handles the Yes button of the delete-review dialog. It sends a GET to the delete-review endpoint
 * with the review id as revi_id. It then updates the owning ReviewAdapter from the request's
 * handlers. The constructor keeps the adapter, the review id and the row position captured when
 * the row was bound. The handler a() removes that position from the adapter's list, and
 * b(Exception) shows a connection message. The request starts with h() only after the parameter
 * and both handler objects are set.
 */
package app.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.online.shoppingqatar.MainActivity;
import com.online.shoppingqatar.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteReviewConfirmListener implements DialogInterface.OnClickListener {

    public final ReviewAdapter adapter;

    public final String reviewId;

    public final int position;

    public DeleteReviewConfirmListener(ReviewAdapter adapter,String reviewId,int position){
        this.adapter = adapter;
        this.reviewId=reviewId;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        b.p.a.c.d_2 httpRequest=b.p.a.c.d_2.g("http://reviews-host.example/apps/post/delete-review");
        httpRequest.j("GET");
        httpRequest.k=120000;

        httpRequest.c.add(new b.p.a.c.b_2("revi_id",reviewId));

        httpRequest.j=new b.p.a.b.a(2);

        httpRequest.h=new b.p.a.c.e_2() {

            @Override
            public void onStart() {

            }

            @Override
            public void a() {
                // The stored index must still point at the deleted review when the reply arrives,
                // because removal is by position and not by id.
                adapter.reviews.remove(position);
                adapter.e(position);
                // Rows after the removed one hold listeners bound with their old positions, so the
                // range from position is passed on with the new size. For example, removing index
                // 2 of 5 passes (2, 4).
                adapter.a_4.c(position, adapter.reviews.size());

                // a() returns reviews.size(), so the user is sent to MainActivity only once the
                // last review has been removed.
                if(adapter.a() == 0){
                    adapter.context.startActivity(new Intent(adapter.context, MainActivity.class));
                }
            }

            @Override
            public void b(Exception e) {
                e.printStackTrace();
                // The failure path leaves the list unchanged and shows the conne_msg1 string.
                Toast.makeText(adapter.context, adapter.context.getString(R.string.conne_msg1), Toast.LENGTH_LONG).show();
            }
        };

        httpRequest.f=new b.p.a.d.c_2() {
            @Override
            public void d(JSONObject jsonRoot) {
                // The parsed reply is only logged; the list was already updated by a().
                Log.e("","Response it: "+jsonRoot);
            }

            @Override
            public void c(JSONObject jsonRoot) {

            }

            @Override
            public void e(JSONException e) {

            }
        };
        httpRequest.h();
    }
}
