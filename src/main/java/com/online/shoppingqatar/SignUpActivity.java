/*
 * Collects a full name, email and password, plus a country id and name taken from the launching
 * intent, and sends them as a profile request when the sign-up button is pressed with a country
 * set. Without a country, the button shows a toast and opens CountryActivity instead. The activity
 * registers itself on formValidator's e field and, as a u.d_2, supplies w and B. w shows an error
 * on the offending field. B checks the network, reads the three inputs into fields and sends the
 * request with the SignUp listeners attached.
 */
package com.online.shoppingqatar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.util.NetworkUtil;
import app.listeners.SignUpLoadListener;
import app.listeners.SignUpProgressListener;
import b.k.a.u;
import b.k.a.v.f_2;
import b.k.a.v.h_2;
import b.k.a.v.j_2;
import b.p.a.c.b_2;
import b.p.a.c.d_2;

import d.b.c.l;

public class SignUpActivity extends l
        implements u.d_2 {

    public ProgressDialog progressDialog;

    /**
     * The order values run from 1 to 7 across the three inputs. The name's annotations add trim
     * and a 3 to 35 length range with their messages.
     */
    @h_2(order = 1)
    @j_2(trim = true, minLength = 3, maxLength = 35, message = "Enter Valid Full Name", order = 2)
    public EditText nameInput;

    @h_2(order = 3)
    @b.k.a.v.c_2(message = "Please Check and Enter a valid Email Address", order = 4)
    public EditText emailInput;

    /**
     * The password has three annotations, orders 5 to 7, the last with a minimum length of 6.
     */
    @h_2(order = 5)
    @f_2(message = "Enter a Valid Password", order = 6)
    @j_2(minLength = 6, message = "Enter a Password Correctly", order = 7)
    public EditText passwordInput;

    public TextView citySelector,signInLink;
    public Button signUpButton;

    public MyApplication app;

    public String fullName,email,password;

    /**
     * Both stay null unless the launching intent carries both coun_id and coun_name. A null
     * countryId is what sends the sign-up button to CountryActivity.
     */
    public String countryId,countryName;

    public u formValidator;

    public String pendingMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        app = MyApplication.getInstance();

        progressDialog = new ProgressDialog(this);

        nameInput = (EditText)findViewById(R.id.edt_name);
        emailInput = (EditText)findViewById(R.id.edt_email);
        passwordInput = (EditText)findViewById(R.id.edt_password);
        citySelector = (TextView) findViewById(R.id.txt_selected_city);
        signUpButton = (Button)findViewById(R.id.button_sign_up);
        signInLink = (TextView)findViewById(R.id.text_sign_in);

        citySelector.setText(Html.fromHtml("<b><u>" + (getResources().getString(R.string.change_city))
                + "</u></b>"));

        /*Getting data From Intent*/
        Intent intent = getIntent();
        // Both extras must be non-null. If only one is present, neither field is set and the
        // change_city label stays.
        if(intent.getStringExtra("coun_id")!=null && intent.getStringExtra("coun_name")!=null) {
            countryId = intent.getStringExtra("coun_id");
            countryName = intent.getStringExtra("coun_name");
            citySelector.setText(Html.fromHtml("<b><u>" + app.capitalize(countryName) + "</u></b>"));
        }

        citySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignUpActivity.this,CountryActivity.class);
                startActivity(intent);
            }
        });

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // countryId is set only in onCreate from the launching intent, so it stays null
                // here until an instance is started with the country extras.
                if(countryId == null){
                    Toast.makeText(SignUpActivity.this, "Please select the country!", Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(SignUpActivity.this,CountryActivity.class);
                    startActivity(intent);
                }else{
                    // formValidator is assigned at the end of onCreate, which always runs before
                    // any click is delivered.
                    formValidator. d();

                }

            }
        });
        signInLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                // CLEAR_TOP removes activities above an existing SignInActivity in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
            /*Initialize formValidators*/
        formValidator = new u(this);
        // Registers this activity, an implementation of u.d_2, on formValidator so it can reach w
        // and B.
        formValidator.e = this;


    }


    @Override
    public void w(View view, b.k.a.a<?> error) {
        String message = error.a_4;
        // Only an EditText gets the message from error.a_4, after taking focus. Any other view
        // gets a fixed toast, and that message is not shown.
        if (view instanceof EditText) {
            view.requestFocus();
            ((EditText) view).setError(message);
        } else {
            Toast.makeText(this, "Record Not Saved", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void B(){
        // With no network, nothing is read or sent; only the conne_msg1 toast appears.
        if(NetworkUtil.isNetworkAvailable(this)) {
            fullName = nameInput.getText().toString();
            email = emailInput.getText().toString();
            password = passwordInput.getText().toString();

            d_2 httpRequest = d_2.g("https://backend.example/apps/post/add-profile");
            httpRequest.j("POST");
            httpRequest.k = 120000;
            httpRequest.j = new b.p.a.b.a(2);

            // Six name/value pairs go into httpRequest.c: an empty user_id, the fixed app id 1026
            // (also used in SplashActivity's URLs), the country id, and the three input values
            // exactly as typed, untrimmed.
            httpRequest.c.add(new b_2("user_id", ""));
            httpRequest.c.add(new b_2("user_app_id", "1026"));
            httpRequest.c.add(new b_2("user_coun_id", countryId));
            httpRequest.c.add(new b_2("user_name", fullName));
            httpRequest.c.add(new b_2("user_email", email));
            httpRequest.c.add(new b_2("user_password", password));

            httpRequest.h = new SignUpProgressListener(this);
            httpRequest.f = new SignUpLoadListener(this);
            httpRequest.h();
        }else{
            showToast(getString(R.string.conne_msg1));
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

}
