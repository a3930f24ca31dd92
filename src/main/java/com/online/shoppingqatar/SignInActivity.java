/*
 * An email and password sign-in screen. The login button hands off to the validator; B and w are
 * the callbacks this activity implements for its interface. B sends the encoded credentials
 * through LoginTask, and w shows a failed rule's message. LoginTask parses the reply into
 * AppConfig.loginSuccess and the user fields, saves the user in MyApplication, and posts a device
 * id update when the server's id differs. It then records the session time and opens MainActivity.
 * Skip may first wait 6 seconds for an interstitial ad before opening MainActivity. Sign-up and
 * forgot-password links start their own activities.
 */
package com.online.shoppingqatar;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.SignInDeviceUpdateListener;
import app.listeners.SignInInterstitialListener;
import app.listeners.SignInInterstitialLoadCallback;
import app.util.AdsHelper;
import app.util.AppConfig;
import app.util.NetworkUtil;

import b.k.a.u;
import b.k.a.v.f_2;
import b.k.a.v.h_2;
import b.k.a.v.j_2;
import b.p.a.c.d_2;

import d.b.c.l;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SignInActivity sign In and Sign Up
 */

public class SignInActivity extends l implements u.d_2 {

    /**
     * Used as the log tag throughout the class.
     */
    public static String TAG = SignInActivity.class.getSimpleName();
    public u validator;
    @h_2(order = 1)
    @b.k.a.v.c_2(order = 2, message = "Please Check and Enter a valid Email Address")
    public EditText emailField;
    /**
     * The order values set the sequence of these checks across both fields, and each message is
     * what w later shows on the field.
     */
    @h_2(order = 3)
    @j_2(order = 5, minLength = 6, message = "Enter a Password Correctly")
    @f_2(order = 4, message = "Enter a Valid Password")
    public EditText passwordField;
    /**
     * Copied from the fields in B. email is reused when the user is saved after a successful
     * login.
     */
    public String email,password;
    public Button loginButton, skipButton;
    public TextView forgotText, signUpText;
    public MyApplication app;
    /**
     * Filled by LoginTask from the response. message is shown on failure, and the user fields are
     * saved on success.
     */
    public String message, userId, userName, userImage, deviceId;
    /**
     * A static dialog, replaced in each onCreate and used for the ad wait. LoginTask declares its
     * own field of the same name, which shadows this one.
     */
    public static ProgressDialog progressDialog = null;
    /**
     * This class only reads the field and clears it; null means no ad is ready when the 6000 ms
     * wait ends.
     */
    public b.g.b.b.a.b0.a interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        app = MyApplication.getInstance();
        progressDialog = new ProgressDialog(SignInActivity.this);
        emailField = findViewById(R.id.edt_email);
        passwordField = findViewById(R.id.edt_password);
        loginButton = findViewById(R.id.button_log_in);
        skipButton = findViewById(R.id.button_skip);
        forgotText = findViewById(R.id.text_forgot);
        signUpText = findViewById(R.id.text_sign_up);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validator.d();
            }
        });

        signUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign-up starts at CountryActivity rather than a registration form in this class.
                Intent intent = new Intent(SignInActivity.this, CountryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "CO_ADS_LOGIN: "+AppConfig.loginAdStatus);
                // check here for open Interstitial Ads
                if (AppConfig.loginAdStatus.equals("1") && AdsHelper.canShowAd()) {
                    // Create the InterstitialAd and set it up.
                    Log.e(TAG, "Interstitial Ads load Request is Starting....");
                    b.g.b.b.a.f_2 adRequest = new b.g.b.b.a.f_2(new b.g.b.b.a.f_2.a());
                    // The load callback receives this activity, and the delayed check below then
                    // reads interstitialAd.
                    b.g.b.b.a.b0.a.a(SignInActivity.this,
                            getResources().getString(R.string.admob_interstitial_id),
                            adRequest,
                            new SignInInterstitialLoadCallback(SignInActivity.this));

                    progressDialog.setTitle("Please wait");
                    progressDialog.setMessage("Ad Loading.....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    progressDialog.show();
                    // call the Interstitial screen
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // check interstitial ads
                            AdsHelper.updateInterstitialState();
                            if (interstitialAd != null) {
                                // if Loaded
                                progressDialog.dismiss();
                                Log.e(TAG, "Setup Interstitial Ads Callback");
                                interstitialAd.b(new SignInInterstitialListener(SignInActivity.this));
                                interstitialAd.d(SignInActivity.this);
                                // reset counter
                                AppConfig.adClickCounter = (AppConfig.adClickCounter == Integer.parseInt(AppConfig.adClickResetCount)) ? 1 :AppConfig.adClickCounter;
                            } else {
                                openMainActivity();
                            }
                        }
                    }, 6000);
                } else {
                    openMainActivity();
                }
            }
        });

        forgotText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignInActivity.this, ForgotPasswordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // The validator is created with this activity and then given it as its callback target
        // through field e.
        validator = new u(this);
        validator.e = this;
    }

    @Override
    public void B() {
        email = emailField.getText().toString();
        password = passwordField.getText().toString();

        if (NetworkUtil.isNetworkAvailable(SignInActivity.this)) {
            // Uri.encode escapes reserved characters, so a password such as "a+b&c" is sent as
            // "a%2Bb%26c" and cannot split the query.
            new LoginTask().execute("https://api.example/apps/get/user-login&app_id=1026" +
                    "&user_e=" + Uri.encode(email) +
                    "&user_p=" + Uri.encode(password));
        } else {
            showToast(getString(R.string.conne_msg1));
        }
    }

    @Override
    public void w(View failedView, b.k.a.a<?> failedRule) {
        String message = failedRule.a_4;
        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(message);
        } else {
            Toast.makeText(this, "Record Not Saved", Toast.LENGTH_SHORT).show();
        }
    }

    // login user with credential
    @SuppressLint("StaticFieldLeak")
    public class LoginTask extends AsyncTask<String, String, String> {

        /**
         * A separate dialog per task, so the static ad dialog of the activity is not touched here.
         */
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SignInActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            return NetworkUtil.getJsonFromUrl(strings[0]);
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);
            // Dismissed before any result handling, so the dialog closes on every outcome.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (null == response || response.length() == 0) {
                showToast(getString(R.string.nodata));
            } else {
                try {
                    JSONObject mainJson = new JSONObject(response);
                    JSONArray jsonArray = mainJson.getJSONArray("SHOPPING_APP");
                    JSONObject objJson;
                    // Objects with "msg" carry a failure message; the others carry user data.
                    // Later objects overwrite values from earlier ones.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        if (objJson.has("msg")) {

                            message = objJson.getString("msg");
                            AppConfig.loginSuccess = objJson.getInt("success");
                        } else {
                            AppConfig.loginSuccess = objJson.getInt("success");
                            userId = objJson.getString("user_id");
                            deviceId = objJson.getString("user_device_id");
                            userName = objJson.getString("user_name");
                            userImage = objJson.getString("user_image");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any parse failure forces the failure branch below and shows the nodata text
                    // as its message.
                    AppConfig.loginSuccess = 0;
                    message = getString(R.string.nodata);
                }

                // loginSuccess is shared static state. An empty array leaves it at whatever value
                // it already held, so the branch depends on earlier logins.
                if (AppConfig.loginSuccess == 0) {
                    showToast("Opps. \n"+ message);
                } else {
                    app.setLoggedIn(true);
                    // The email saved is the one typed by the user, not one read from the
                    // response.
                    app.saveUser(userId,userName,email,userImage);
                    // Compares the local device id, as a string, with the one the server returned.
                    // Only a mismatch triggers the update request.
                    if (!String.valueOf(AppConfig.deviceId).equals(deviceId)){
                        // call update device id immediate
                        d_2 request = d_2.g("http://api.example/apps/post/update-profile&user_id=" + userId+"&user_device_info=yes");
                        request.j("POST");
                        request.k = 120000;
                        request.j = new b.p.a.b.a(2);
                        request.f("user_device_id",AppConfig.deviceId);
                        request.f = new SignInDeviceUpdateListener(SignInActivity.this);
                        request.h();
                    }
                    // save current timestamp
                    app.setLastSessionTime(AdsHelper.currentTime());
                    startActivity(new Intent(SignInActivity.this, MainActivity.class));
                    // Finishing removes the sign-in screen, so back from MainActivity does not
                    // return here.
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is delegated entirely to BackPressHandler; super.onBackPressed is not called.
        BackPressHandler.handle();
    }

    /**
     * Shared by the skip paths. CLEAR_TOP together with finish leaves MainActivity in place of
     * this screen.
     */
    public void openMainActivity() {
        Intent intent = new Intent(SignInActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public void onStop() {
        // Dismisses the static ad dialog, which may still be showing when the skip path opened
        // MainActivity without an ad.
        progressDialog.dismiss();
        super.onStop();
    }
}
