// Stands in for the JSON response callback of the JSON HTTP library (b.p.a.d.c_2).
package b.p.a.d;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class c_2 {
    public abstract void c(JSONObject response);

    public abstract void d(JSONObject response) throws JSONException;

    public abstract void e(JSONException e);
}
