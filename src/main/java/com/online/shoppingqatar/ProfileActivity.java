/*
 * Shows the signed-in user's profile. onCreate binds the views and, only when the network is
 * available, starts ProfileLoadTask with a request that carries the saved user id; offline it
 * shows a toast and loads nothing. The task hides the content behind a progress bar and fetches
 * JSON on a background thread. Back on the UI thread it fills the text views and image from the
 * "SHOPPING_APP" array. The options menu covers going back, opening EditProfileActivity and a
 * logout confirmation dialog.
 */
package com.online.shoppingqatar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.listeners.NoOpClickListener;
import app.listeners.ProfileLogoutListener;
import app.util.NetworkUtil;
import b.o.a.t;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import d.b.c.i_2;
import d.b.c.l;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends l {

    /**
     * View references are assigned in onCreate before the load task starts, and
     * ProfileLoadTask.onPostExecute writes into them.
     */
    public ShapedImageView profileImage;
    public TextView nameText, emailText, phoneText, countryText, genderText, createdText;
    public MyApplication app;
    public ScrollView scrollView;
    public ProgressBar progressBar;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_profile));
        P(toolbar);
        if (L() != null) {
            L().n(true);
            L().o(true);
        }
        // The application instance supplies the saved user id that is logged and appended to the
        // profile request below.
        app = MyApplication.getInstance();
        profileImage = findViewById(R.id.image_profile);
        nameText = findViewById(R.id.text_name);
        emailText = findViewById(R.id.text_email);
        phoneText = findViewById(R.id.text_phone);
        countryText = findViewById(R.id.text_country);
        genderText = findViewById(R.id.txt_gender);
        createdText = findViewById(R.id.text_user_created);
        scrollView = findViewById(R.id.scrollView);
        progressBar = findViewById(R.id.progressBar1);

        Log.e("", "USER ID: "+app.getSavedUserId());
        // When offline no task runs, so the progress bar and scroll view keep their layout
        // defaults and the text views keep their layout contents.
        if (NetworkUtil.isNetworkAvailable(this)) {
            new ProfileLoadTask().execute("https://api.example/apps/get/user-profile&user_id=" + app.getSavedUserId());
        } else {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_edit:
                Intent intent = new Intent(ProfileActivity.this, EditProfileActivity.class);
                // CLEAR_TOP reuses an existing EditProfileActivity in the task, if there is one,
                // instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            // Logout is confirmed first. What the yes and no buttons do is left to
            // ProfileLogoutListener and NoOpClickListener, and both receive this activity.
            case R.id.menu_logout:
                i_2.a alertDialogBuilder = new i_2.a(this);
                alertDialogBuilder.a.e = getString(R.string.menu_logout);
                alertDialogBuilder.a.g = getString(R.string.logout_msg);
                alertDialogBuilder.c(android.R.string.yes, new ProfileLogoutListener(this));
                alertDialogBuilder.b(android.R.string.no, new NoOpClickListener(this));
                alertDialogBuilder.d();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached only by the three handled items, which are reported as consumed; any other item
        // goes to the superclass.
        return true;
    }

    /**
     * An inner, non-static task, so it can reach the activity's views and getString directly.
     */
    @SuppressLint("StaticFieldLeak")
    public class ProfileLoadTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The content stays hidden until onPostExecute makes it visible again.
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... strings) {
            // Runs off the main thread; a null or empty result is handled in onPostExecute.
            return NetworkUtil.getJsonFromUrl(strings[0]);
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);

            // Visibility is restored before parsing, so the content area is shown even when the
            // response is empty or malformed.
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            if (null == response || response.length() == 0) {
                Toast.makeText(ProfileActivity.this, getString(R.string.nodata), Toast.LENGTH_LONG).show();
            } else {
                try {
                    JSONObject mainJson = new JSONObject(response);
                    // A missing "SHOPPING_APP" key or a missing field below throws JSONException,
                    // which ends in the same nodata toast as an empty response.
                    JSONArray jsonArray = mainJson.getJSONArray("SHOPPING_APP");
                    JSONObject objJson;
                    Log.e("ProfileActivity", "DATA: "+jsonArray);
                    // Every object writes into the same views, so with several entries the last
                    // one wins. An empty array changes nothing and shows no toast.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        nameText.setText(objJson.getString("user_name"));
                        emailText.setText(objJson.getString("user_email"));
                        countryText.setText(objJson.getString("user_coun_name"));
                        createdText.setText(objJson.getString("user_created_at"));
                        String phone = objJson.getString("user_phone");
                        // An empty phone string shows the placeholder text instead of a blank
                        // field.
                        phoneText.setText(!phone.equals("") ? phone:"Update Mobile Number");
                        genderText.setText(objJson.getString("user_gender"));
                        // The image is loaded only when the URL is non-empty; otherwise the view
                        // keeps the image from the layout.
                        if (!(objJson.getString("user_image").isEmpty())) {
                            t.g(ProfileActivity.this)
                                    .e(objJson.getString("user_image"))
                                    .b(profileImage, null);
                        }
                    }
                } catch (JSONException e) {
                    // Fields already set from earlier objects stay on screen when a later object
                    // fails to parse.
                    e.printStackTrace();
                    Toast.makeText(ProfileActivity.this, getString(R.string.nodata), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
