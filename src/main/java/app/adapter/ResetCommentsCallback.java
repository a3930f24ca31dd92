/*
 * Replaces the sub-comments of one CommentAdapter item from a server reply. When the SHOPPING_APP
 * object's status is "ok", its store array becomes the subCommentList of the item at the stored
 * position. showingSubComments is then cleared, and only that one row is reported to a_4. Any
 * other status changes nothing.
 */
package app.adapter;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResetCommentsCallback extends b.p.a.d.c_2 {
    public final CommentAdapter adapter;
    public final int position;

    public ResetCommentsCallback(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void d(JSONObject response) throws JSONException {
        Log.d("", "RESET COMMENTS GET: " + response.length());
        response = response.getJSONObject("SHOPPING_APP");

        if(response.getString("status").equals("ok")) {
            JSONArray sub_comm = response.getJSONArray("store");
            adapter.items.get(position).subCommentList = sub_comm;
            adapter.showingSubComments = false;

            adapter.a_4.c(position, 1);
        }
    }

    @Override
    public void c(JSONObject response) {

    }

    @Override
    public void e(JSONException e) {

    }
}
