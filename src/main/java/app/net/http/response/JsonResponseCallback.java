/*
 * Maps c_2's letter callbacks to abstract named ones: c goes to onFailure, d to onSuccess and e to
 * onParseError. Subclasses such as AppConfigCallback implement only the named methods.
 */
package app.net.http.response;

import org.json.JSONException;
import org.json.JSONObject;

/** The JSON response callback b.p.a.d.c_2 under its named members. */
public abstract class JsonResponseCallback extends b.p.a.d.c_2 {
    public abstract void onFailure(JSONObject response);

    public abstract void onSuccess(JSONObject response) throws JSONException;

    public abstract void onParseError(JSONException e);

    public void c(JSONObject response) {
        onFailure(response);
    }

    public void d(JSONObject response) throws JSONException {
        onSuccess(response);
    }

    public void e(JSONException e) {
        onParseError(e);
    }
}
