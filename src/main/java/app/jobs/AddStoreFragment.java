/*
 * Builds the form once in e0 and does all its work in the save handler. Each tap starts a fresh
 * request with the current field contents and the saved user id. The response handler toasts the
 * server message and moves back only when success is exactly 1. A failure response is shown as its
 * raw JSON text, and parse errors are only printed.
 */
package app.jobs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.online.shoppingqatar.MyApplication;
import com.online.shoppingqatar.R;

import org.json.JSONException;
import org.json.JSONObject;

/** The add-store form: posts a new store for the signed-in user, then goes back. */
public class AddStoreFragment extends d.m.b.l {
    public ProgressDialog progressDialog;

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_store, container, false);
        progressDialog = new ProgressDialog(r());
        EditText name = rootView.findViewById(R.id.edit_store_name);
        EditText description = rootView.findViewById(R.id.edit_store_description);
        EditText website = rootView.findViewById(R.id.edit_store_website);
        EditText image = rootView.findViewById(R.id.edit_store_image);
        // Field values are read at click time, not when the form is built, so edits made after
        // opening are included.
        rootView.findViewById(R.id.button_save).setOnClickListener(v -> {
            b.p.a.c.d_2 request = b.p.a.c.d_2.g("http://api.example/apps/post/add-store");
            request.j("POST");
            request.f("stor_user_id", MyApplication.getInstance().getSavedUserId());
            request.f("stor_name", name.getText());
            request.f("stor_description", description.getText());
            request.f("stor_website", website.getText());
            request.f("stor_image", image.getText());
            request.h = new ProgressDialogCallback(this);
            request.f = new b.p.a.d.c_2() {
                @Override
                public void c(JSONObject response) {
                    // The whole response JSON becomes the toast text.
                    Toast.makeText(r(), response.toString(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void d(JSONObject response) throws JSONException {
                    JSONObject result = response.getJSONArray("SHOPPING_APP").getJSONObject(0);
                    Toast.makeText(r(), result.getString("msg"), Toast.LENGTH_LONG).show();
                    // Any success value other than 1, including 0, keeps the form open for another
                    // try.
                    if (result.getInt("success") == 1) C0().onBackPressed();
                }

                @Override
                public void e(JSONException e) {
                    // Only a stack trace is printed; the user sees no message and the form stays
                    // open.
                    e.printStackTrace();
                }
            };
            request.h();
        });
        return rootView;
    }
}
