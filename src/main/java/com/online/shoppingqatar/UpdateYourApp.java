/*
 * Update prompt that shows the version_name extra; its button opens this package's store listing.
 */
package com.online.shoppingqatar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import d.b.c.l;

public class UpdateYourApp extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_your_app);
        ((TextView) findViewById(R.id.text_version)).setText(getIntent().getStringExtra("version_name"));
        findViewById(R.id.button_update).setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
    }
}
