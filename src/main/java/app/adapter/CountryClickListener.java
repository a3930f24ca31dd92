/*
 * Passes the tapped country's id and name to SignUpActivity and finishes the current screen, so
 * the country list is not left in the back stack.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.model.Country;

import com.online.shoppingqatar.SignUpActivity;

public class CountryClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final Country country;

    public CountryClickListener(CountryAdapter adapter, Country country) {
        this.adapter = adapter;
        this.country = country;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an Activity, or the cast after startActivity throws.
        Intent i = new Intent(adapter.context, SignUpActivity.class);
        i.putExtra("coun_id", country.id);
        i.putExtra("coun_name", country.name);
        adapter.context.startActivity(i);
        ((Activity) adapter.context).finish();
    }
}
