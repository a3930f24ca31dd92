/*
 * Shows app details from the local application table: one row's six columns, each with a label,
 * one per line. If no row matches, the text stays empty.
 */
package com.online.shoppingqatar;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import app.db.FavouriteDatabaseHelper;

import d.b.c.l;

public class GeneralSettingActivity extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_setting);
        String[] labels = {"Name", "Version", "Email", "Phone", "Website", "Developer"};
        StringBuilder details = new StringBuilder();
        try (Cursor cursor = new FavouriteDatabaseHelper(this).getReadableDatabase().rawQuery("SELECT app_name, app_version,"
                + " app_email, app_phone, app_website, app_developer FROM application WHERE app_id = ?", new String[]{"1026"})) {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < labels.length; i++) {
                    // labels[i] pairs with column i of the SELECT, so both lists must keep the
                    // same order. For example, i = 1 writes "Version: " followed by the
                    // app_version value and a newline.
                    details.append(labels[i]).append(": ").append(cursor.getString(i)).append("\n");
                }
            }
        }
        ((TextView) findViewById(R.id.text_details)).setText(details);
    }
}
