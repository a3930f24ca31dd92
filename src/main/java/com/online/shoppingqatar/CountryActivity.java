/*
 * Shows the country list. onCreate requests all-countries, and on a successful reply it turns each
 * SHOPPING_APP entry into a Country. Only then does it attach a CountryAdapter over them. Until
 * that reply the RecyclerView has no adapter, and a failed reply leaves it without one.
 */
package com.online.shoppingqatar;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CountryAdapter;
import app.model.Country;
import b.p.a.c.d_2;

import d.b.c.l;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryActivity extends l {

    public RecyclerView recyclerView;
    public ArrayList<Country> countries = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        d_2 request = d_2.g("http://api.example/apps/get/all-countries");
        // As in JsonResponseCallback, c gets a failure reply, d a successful one and e a
        // JSONException. The callback is placed in f before h() is called.
        request.f = new b.p.a.d.c_2() {
            @Override
            public void c(JSONObject json) {
            }

            @Override
            public void d(JSONObject json) throws JSONException {
                JSONArray jsonArray = json.getJSONArray("SHOPPING_APP");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Country country = new Country();
                    // Each entry needs coun_id, coun_name and coun_code. If one key is absent, d
                    // throws and no adapter is set, though the entries read before it stay in
                    // countries.
                    country.id = jsonArray.getJSONObject(i).getString("coun_id");
                    country.name = jsonArray.getJSONObject(i).getString("coun_name");
                    country.code = jsonArray.getJSONObject(i).getString("coun_code");
                    countries.add(country);
                }
                recyclerView.setAdapter(new CountryAdapter(CountryActivity.this, countries));
            }

            @Override
            public void e(JSONException e) {
                e.printStackTrace();
            }
        };
        request.h();
    }
}
