/*
 * Fills the edit-profile country spinner from a JSON reply and preselects the user's current
 * country. onSuccess appends one Country and its name per SHOPPING_APP entry to the activity's
 * countries and countryNames lists. It then binds countryNames to countrySpinner through an
 * ArrayAdapter and scans countries for an id equal to activity.countryId.
 */
package app.listeners;

import android.widget.ArrayAdapter;

import com.online.shoppingqatar.EditProfileActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Country;
import app.net.http.response.JsonResponseCallback;

public class CountriesLoadListener extends JsonResponseCallback {

    public final EditProfileActivity activity;

    public CountriesLoadListener(EditProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(JSONObject json) {

    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {

        JSONArray jsonArray = json.getJSONArray("SHOPPING_APP");

        for (int i = 0; i < jsonArray.length(); i++)
        {
            JSONObject jsonItem = jsonArray.getJSONObject(i);

            Country country = new Country();

            country.id = jsonItem.getString("coun_id");

            country.name = jsonItem.getString("coun_name");

            country.code = jsonItem.getString("coun_code");

            // add list of countries
            activity.countryNames.add(jsonItem.getString("coun_name"));

            // Both lists grow in the same step, so spinner position j names countries.get(j). The
            // lists are appended to and are not cleared first.
            activity.countries.add(country);
        }

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.countryNames);

        activity.countrySpinner.setAdapter(countryAdapter);

        for (int j = 0; j < activity.countries.size(); j++) {

            // coun_id must parse as an integer. When several entries match countryId, the position
            // of the last match stays selected.
            int id = Integer.parseInt(activity.countries.get(j).id);

            // set current country
            if (id == activity.countryId) {

                activity.countrySpinner.setSelection(j);
            }
        }
    }

    @Override
    public void onParseError(JSONException e)
    {

    }

}
