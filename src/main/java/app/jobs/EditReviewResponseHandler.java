/*
 * Handles the JSON reply to a review edit. It reads element 0 of the SHOPPING_APP array, stores
 * that element's success flag in the shared AppConfig.success and shows its msg as a long toast.
 * When the flag is non-zero it also calls X() on the screen's fragment manager before the toast.
 */
package app.jobs;

import android.widget.Toast;

import app.util.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditReviewResponseHandler extends b.p.a.d.c_2 {

    public final EditReviewFragment screen;

    public EditReviewResponseHandler(EditReviewFragment screen) {

        this.screen = screen;
    }

    @Override
    public void d(JSONObject jSONObject) throws JSONException {

        JSONArray jArray = jSONObject.getJSONArray("SHOPPING_APP");
        JSONObject obj = jArray.getJSONObject(0);
        // This static field keeps the flag from the latest handled reply.
        AppConfig.success = obj.getInt("success");
        String msg = obj.getString("msg");

        if (AppConfig.success == 0) {
            Toast.makeText(screen.r(), msg, Toast.LENGTH_LONG).show();
        } else {
            screen.fragmentManager.X();
            Toast.makeText(screen.r(), msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void c(JSONObject jSONObject) {

    }

    @Override
    public void e(JSONException e) {

    }
}
