/*
 * Handles the JSON reply to an edit-comment request made by EditReplyFragment. d reads the first
 * entry of the SHOPPING_APP array, stores its success flag in the shared AppConfig.successStatus
 * and shows its message. On a nonzero flag it packs the fragment's ids, positions, mood and
 * current input text into an Intent and passes it with code 200 to W on the fragment from Q(),
 * then calls X() on the fragment's manager. e shows the nodata string for a JSONException, and c
 * does nothing.
 */
package app.jobs;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.online.shoppingqatar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppConfig;

public class CommentSubmitHandler extends b.p.a.d.c_2 {

    public final EditReplyFragment fragment;

    public CommentSubmitHandler(EditReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(JSONObject response) throws JSONException {

        // getJSONArray and getJSONObject(0) throw JSONException when the key is missing or the
        // array is empty; d declares the exception instead of catching it, so nothing below runs
        // then.
        JSONArray jsonArray = response.getJSONArray("SHOPPING_APP");

        final JSONObject jsonObject = jsonArray.getJSONObject(0);

        // AppConfig.successStatus is static and shared, so it still holds this reply's flag after
        // the method returns.
        AppConfig.successStatus = jsonObject.getInt("success");
        String msg = jsonObject.getString("msg");

        Log.d(fragment.tag, "SUCCESSFULLY SUBMITTED" + jsonObject);

        // Zero means failure, so only the message is shown and the fragment stays open.
        if (AppConfig.successStatus == 0) {
            // Showing error message
            Toast.makeText(fragment.r(), msg, Toast.LENGTH_LONG).show();
        } else {
            Intent commentIntent = new Intent(fragment.u(), EditReplyFragment.class);
            commentIntent.putExtra("comm_source_id", fragment.sourceId);
            commentIntent.putExtra("comm_id", fragment.commentId);
            // The content extra is read from the live input, not from the content loaded from the
            // arguments, so it carries the edited text.
            commentIntent.putExtra("comm_content", fragment.commentInput.getText().toString());
            commentIntent.putExtra("comm_item_position", fragment.itemPosition);
            commentIntent.putExtra("comm_parent_item_position", fragment.parentItemPosition);
            commentIntent.putExtra("comm_mood", fragment.mood);
            Log.d(fragment.tag, "TARGET FRAGMENT: " + fragment.Q());

            // hand the edited comment back to the target fragment
            d.m.b.l targetFragment = fragment.Q();
            targetFragment.W(fragment.w_2, 200, commentIntent);
            fragment.fragmentManager.X();
            Toast.makeText(fragment.r(), msg, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void c(JSONObject response) {

    }

    @Override
    public void e(JSONException e) {
        Toast.makeText(fragment.r(), fragment.P(R.string.nodata), Toast.LENGTH_LONG).show();
    }
}
