/*
 * Loads a page of job search results into SearchJobsActivity. m() shows the refresh spinner and
 * gives the activity an empty filteredJobs list. n() parses the SHOPPING_APP object, sets
 * totalRecords, fills filteredJobs with one Job per store entry, appends them to jobsAdapter and
 * toggles the list and not-found layouts. l() stops the spinner and shows the no-data toast.
 * filteredJobs is shared state: m must replace it before n runs, or earlier results would be
 * appended again.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.online.shoppingqatar.R;
import com.online.shoppingqatar.SearchJobsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.JobAdapter;
import app.model.Job;

public class SearchJobsLoadListener extends b.j.a.a.f_2 {

    public final SearchJobsActivity activity;

    public SearchJobsLoadListener(SearchJobsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void l(int statusCode, f.a.a.a.e_2[] headers, byte[] responseBody, Throwable error) {

        activity.refreshLayout.setRefreshing(false);

        Toast.makeText(activity, activity.getString(R.string.nodata), Toast.LENGTH_LONG).show();
    }

    @Override
    public void n(int statusCode, f.a.a.a.e_2[] headers, byte[] response) {

        // new String(byte[]) decodes with the platform default charset. The spinner stops here
        // whatever the body holds.
        String responseString = new String(response);

        activity.refreshLayout.setRefreshing(false);

        if (responseString.length() > 0) {

            try {

                JSONObject dataJson = new JSONObject(responseString);

                JSONObject jsonObject = dataJson.getJSONObject("SHOPPING_APP");

                // Any status other than "ok" sets totalRecords to 0, logs the server message and
                // adds no jobs.
                if (jsonObject.getString("status").equals("ok")) {

                    // get total records
                    activity.totalRecords = jsonObject.getInt("total_records");

                    JSONArray jsonArray = jsonObject.getJSONArray("store");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject post = jsonArray.getJSONObject(i);

                        Job listItem = new Job();

                        // A missing key throws JSONException, which is caught below. Jobs parsed
                        // before that entry stay in filteredJobs and are still appended.
                        listItem.id = post.getString("prod_id");

                        listItem.storeId = post.getString("prod_store_id");

                        listItem.name = post.getString("prod_name");

                        listItem.storeName = post.getString("prod_store_name");

                        listItem.createdAt = post.getString("prod_created_at");

                        listItem.designation = post.getString("prod_designation");

                        listItem.cityName = post.getString("city_name");


                        activity.filteredJobs.add(listItem);
                    }
                } else {

                    activity.totalRecords = 0;

                    Log.e(activity.TAG, jsonObject.getString("message"));
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }

            JobAdapter adapter = activity.jobsAdapter;

            ArrayList<Job> jobs = activity.filteredJobs;

            // append the loaded jobs and notify the inserted range
            adapter.removeNullItems();

            int start = adapter.a();

            // count is the size of this response's batch; for example, 10 parsed store entries
            // give count 10 for the range beginning at start.
            int count = jobs.size();

            adapter.jobs.addAll(jobs);

            adapter.a_4.d(start, count);

            // Visibility follows jobsAdapter.a() after the append, not the size of this batch. A
            // value of 0 shows notFoundLayout; anything else shows the list.
            if (activity.jobsAdapter.a() == 0) {

                activity.refreshLayout.setVisibility(View.GONE);
                activity.notFoundLayout.setVisibility(View.VISIBLE);
            } else {

                activity.notFoundLayout.setVisibility(View.GONE);
                activity.refreshLayout.setVisibility(View.VISIBLE);
            }
        } else {

            // An empty body shows notFoundLayout but leaves refreshLayout's visibility and the
            // adapter untouched.
            activity.notFoundLayout.setVisibility(View.VISIBLE);

            Toast.makeText(activity, "No record!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void m() {

        // show refreshing
        activity.refreshLayout.post(new SetRefreshingRunnable(activity, true));

        // reset loaded jobs
        activity.filteredJobs = new ArrayList<>();
    }
}
