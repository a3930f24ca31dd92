/*
 * Password-reset screen whose send button runs the validator over the annotated email field. B
 * posts the address to forgot-password and shows the reply's msg as a long toast. w focuses a
 * failing field and shows the rule's text as its error. The activity registers itself with the
 * validator as e.
 */
package com.online.shoppingqatar;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import b.k.a.u;
import b.k.a.v.h_2;
import b.p.a.c.d_2;

import d.b.c.l;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends l implements u.d_2 {

    @h_2(order = 1)
    @b.k.a.v.c_2(order = 2, message = "Please Check and Enter a valid Email Address")
    public EditText emailField;
    public u validator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        emailField = findViewById(R.id.edt_email);
        // validator is assigned a line later, but the lambda reads the field only on click, after
        // onCreate has set it.
        findViewById(R.id.button_send).setOnClickListener(v -> validator.d());
        validator = new u(this);
        validator.e = this;
    }

    @Override
    public void B() {
        d_2 request = d_2.g("https://api.example/apps/post/forgot-password");
        request.j("POST");
        request.f("user_email", emailField.getText().toString());
        request.f = new b.p.a.d.c_2() {
            @Override
            public void c(JSONObject json) {
            }

            @Override
            public void d(JSONObject json) throws JSONException {
                String message = json.getJSONArray("SHOPPING_APP").getJSONObject(0).getString("msg");
                Toast.makeText(ForgotPasswordActivity.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void e(JSONException e) {
                e.printStackTrace();
            }
        };
        request.h();
    }

    @Override
    public void w(View failedView, b.k.a.a<?> failedRule) {
        // The cast to EditText holds for emailField, the only annotated field in this class. The
        // error text comes from the rule's a_4.
        failedView.requestFocus();
        ((EditText) failedView).setError(failedRule.a_4);
    }
}
