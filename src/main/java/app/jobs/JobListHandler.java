/*
 * Parses one page of jobs for JobListFragment and merges it into the list. m starts the spinner
 * and gives the fragment a new empty fetchedJobs. n stops the spinner, parses the SHOPPING_APP
 * object, sets totalRecords and builds one Job per store entry, then appends fetchedJobs to the
 * adapter and switches between the list and the empty layout. n relies on m having created
 * fetchedJobs, and l does nothing.
 */
package app.jobs;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.JobAdapter;
import app.model.Job;

public class JobListHandler extends b.j.a.a.f_2 {
    public final JobListFragment fragment;

    public JobListHandler(JobListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void m() {
        fragment.swipeRefresh.post(new RefreshRunnable(fragment, true));
        fragment.fetchedJobs = new ArrayList<>();
    }

    @Override
    public void n(int statusCode, f.a.a.a.e_2[] headers, byte[] response) {
        // new String(response) decodes the bytes with the platform default charset.
        final String result = new String(response);

        fragment.swipeRefresh.setRefreshing(false);

        // An empty body only shows the empty layout and a toast, and leaves the adapter untouched.
        if(result.length() == 0){
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            Toast.makeText(fragment.r(), "No record!", Toast.LENGTH_LONG).show();
        }else {
            try {
                JSONObject resultJSON = new JSONObject(result);

                // get json object holding the jobs
                resultJSON = resultJSON.getJSONObject("SHOPPING_APP");

                // Any status other than ok empties fetchedJobs and sets totalRecords to 0, which
                // also stops further load-more requests.
                if (resultJSON.getString("status").equals("ok")) {

                    fragment.totalRecords = resultJSON.getInt("total_records");
                    JSONArray jobs = resultJSON.getJSONArray("store");

                    for (int i = 0; i < jobs.length(); i++) {

                        // parse json object holding single job object
                        JSONObject jsonObject = jobs.getJSONObject(i);

                        // attempt to create the job
                        Job job = new Job();

                        // Every listed key must be present; a missing one throws, ends the loop,
                        // and keeps the jobs parsed before it in fetchedJobs.
                        job.id = jsonObject.getString("prod_id");
                        job.storeId = jsonObject.getString("prod_store_id");
                        job.name = jsonObject.getString("prod_name");
                        job.storeName = jsonObject.getString("prod_store_name");
                        job.createdAt = jsonObject.getString("prod_created_at");
                        job.designation = jsonObject.getString("prod_designation");
                        job.cityName = jsonObject.getString("city_name");

                        //put fetched job into job holder array
                        fragment.fetchedJobs.add(job);
                    }
                } else {
                    // reset fetched jobs to empty list
                    fragment.fetchedJobs = new ArrayList<>();
                    fragment.totalRecords = 0;
                    Log.e(fragment.tag, resultJSON.getString("message"));
                }

            } catch (JSONException e) {
                // After a parse error the merge below still runs, appending whatever fetchedJobs
                // holds at that point.
                e.printStackTrace();
            }

            // clear all items from job adapter if we are trying to
            // refresh fragment.jobs
            if (fragment.jobAdapter.a() > 0 && fragment.refreshOnResume) {
                fragment.jobAdapter.clearItems();
                fragment.refreshOnResume = false;
            }

            // append fetched jobs and notify the inserted range
            JobAdapter adapter = fragment.jobAdapter;
            ArrayList<Job> newJobs = fragment.fetchedJobs;
            // Null loading rows are removed before positionStart is read, so the inserted range
            // starts right after the last real job; with 15 jobs held and 15 new ones,
            // positionStart is 15 and itemCount is 15.
            adapter.removeNullItems();
            int positionStart = adapter.a();
            int itemCount = newJobs.size();
            adapter.jobs.addAll(newJobs);
            adapter.a_4.d(positionStart, itemCount);

            // The count is checked after appending, so an empty reply on an empty list shows the
            // empty layout in place of the list.
            if (fragment.jobAdapter.a() == 0) {
                fragment.swipeRefresh.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.swipeRefresh.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void l(int statusCode, f.a.a.a.e_2[] headers, byte[] errorResponse, Throwable e) {
    }

}
