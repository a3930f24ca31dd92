/*
 * Edit-profile screen that loads the saved user's profile, then the country list, and lets the
 * user save changes or log out. The countries request starts only from the profile reply, after
 * countryId is read, so both are known when CountriesLoadListener runs. Save posts the name, the
 * email and the chosen country's id to update-profile. Logout asks for confirmation in a dialog
 * first.
 */
package com.online.shoppingqatar;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.listeners.CountriesLoadListener;
import app.listeners.EditProfileDismissListener;
import app.listeners.EditProfileLoadListener;
import app.listeners.EditProfileLogoutListener;
import app.listeners.EditProfileRequestListener;
import app.listeners.EditProfileSilentListener;
import app.model.Country;
import b.p.a.c.d_2;

import d.b.c.i_2;
import d.b.c.l;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileActivity extends l {

    public MyApplication session;
    public ProgressDialog progressDialog;
    public Spinner countrySpinner;
    public ArrayList<Country> countries = new ArrayList<>();
    public ArrayList<String> countryNames = new ArrayList<>();
    public int countryId;
    public String userId, userName, userImage, userEmail;
    public EditText nameInput, emailInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        session = MyApplication.getInstance();
        progressDialog = new ProgressDialog(this);
        nameInput = findViewById(R.id.edt_name);
        emailInput = findViewById(R.id.edt_email);
        countrySpinner = findViewById(R.id.spinner_country);
        // The saved id is used both in the profile URL here and in the update URL built on save.
        userId = session.getSavedUserId();

        d_2 request = d_2.g("https://api.example/apps/get/user-profile&user_id=" + userId);
        request.h = new EditProfileRequestListener(this);
        request.f = new b.p.a.d.c_2() {
            @Override
            public void c(JSONObject json) {
            }

            @Override
            public void d(JSONObject json) throws JSONException {
                // Only the first SHOPPING_APP entry is read. An absent key throws before the
                // countries request is started.
                JSONObject user = json.getJSONArray("SHOPPING_APP").getJSONObject(0);
                nameInput.setText(user.getString("user_name"));
                emailInput.setText(user.getString("user_email"));
                // user_coun_id is read as an int, while Country ids are strings.
                countryId = user.getInt("user_coun_id");
                d_2 countriesRequest = d_2.g("http://api.example/apps/get/all-countries");
                countriesRequest.h = new EditProfileSilentListener(EditProfileActivity.this);
                countriesRequest.f = new CountriesLoadListener(EditProfileActivity.this);
                countriesRequest.h();
            }

            @Override
            public void e(JSONException e) {
                e.printStackTrace();
            }
        };
        request.h();

        findViewById(R.id.button_save).setOnClickListener(v -> {
            d_2 update = d_2.g("https://api.example/apps/post/update-profile&user_id=" + userId);
            update.j("POST");
            update.f("user_name", nameInput.getText().toString());
            update.f("user_email", emailInput.getText().toString());
            // The spinner's selected position indexes countries directly, so the spinner must list
            // the countries in the same order.
            update.f("user_coun_id", countries.get(countrySpinner.getSelectedItemPosition()).id);
            // The reply goes to EditProfileLoadListener, with EditProfileRequestListener on h as
            // for the profile request.
            update.h = new EditProfileRequestListener(this);
            update.f = new EditProfileLoadListener(this);
            update.h();
        });

        findViewById(R.id.button_logout).setOnClickListener(v -> {
            i_2.a builder = new i_2.a(this);
            builder.a.e = getString(R.string.menu_logout);
            builder.a.g = getString(R.string.logout_msg);
            // Yes hands off to EditProfileLogoutListener and no to EditProfileDismissListener; d()
            // is called once both buttons are set. AccountTest expects Yes here to end at
            // SignInActivity.
            builder.c(android.R.string.yes, new EditProfileLogoutListener(this));
            builder.b(android.R.string.no, new EditProfileDismissListener(this));
            builder.d();
        });
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
