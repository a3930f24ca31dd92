/*
 * Loads the privacy policy and the terms from the local application table and shows them together
 * as HTML in the WebView.
 */
package com.online.shoppingqatar;

import android.database.Cursor;
import android.os.Bundle;
import android.webkit.WebView;

import app.db.FavouriteDatabaseHelper;

import d.b.c.l;

public class PrivacyPolicyActivity extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        try (Cursor cursor = new FavouriteDatabaseHelper(this).getReadableDatabase().rawQuery("SELECT app_privacy_policy,"
                + " app_term_and_condition FROM application WHERE app_id = ?", new String[]{"1026"})) {
            // If no row matches, the WebView stays blank. The two HTML strings are joined with
            // nothing between them and loaded with a null base URL.
            if (cursor.moveToFirst()) {
                ((WebView) findViewById(R.id.webView)).loadDataWithBaseURL(null, cursor.getString(0) + cursor.getString(1),
                        "text/html", "utf-8", null);
            }
        }
    }
}
