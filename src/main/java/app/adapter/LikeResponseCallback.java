/*
 * Handles the JSON reply to a like request made from CommentAdapter. On a parsed reply it reads
 * the first object of the SHOPPING_APP array. When that object's like_source_id is positive, it
 * toasts its msg and colors the like TextView with the primary color. The other two callbacks do
 * nothing.
 */
package app.adapter;

import android.widget.TextView;
import android.widget.Toast;

import com.online.shoppingqatar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeResponseCallback extends b.p.a.d.c_2 {

    public final CommentAdapter host;
    public final TextView likeView;

    public LikeResponseCallback(CommentAdapter host, TextView likeView) {
        this.host = host;
        this.likeView = likeView;
    }

    @Override
    public void d(JSONObject response) throws JSONException {
        // A missing key or an empty array throws JSONException out of d().
        JSONArray jobj = response.getJSONArray("SHOPPING_APP");
        JSONObject resp = jobj.getJSONObject(0);
        if (resp.getInt("like_source_id") > 0) {
            Toast.makeText(this.host.context, resp.getString("msg"),Toast.LENGTH_LONG).show();
            this.likeView.setTextColor(this.host.context.getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void c(JSONObject response) {

    }

    @Override
    public void e(JSONException e) {

    }
}
