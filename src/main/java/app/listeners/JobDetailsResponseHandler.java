/*
 * Handles the HTTP reply for one job's details. m() shows the progress bar and hides the content
 * before the request. n() parses the SHOPPING_APP JSON, copies its fields into activity.jobDetails
 * and then fills every detail view from that object. l() hides the progress bar and shows a
 * no-data toast. Both n() and l() work on views and data owned by JobDetailsActivity.
 */
package app.listeners;

import android.text.Html;
import android.util.Log;
import android.view.View;

import com.online.shoppingqatar.JobDetailsActivity;
import com.online.shoppingqatar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobDetailsResponseHandler extends b.j.a.a.f_2 {
    public final JobDetailsActivity activity;

    public JobDetailsResponseHandler(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void m() {
        // The progress bar stays visible and the content hidden until n() swaps them back; l()
        // hides the bar and tells of the failure.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.scrollView.setVisibility(View.GONE);
    }

    @Override
    public void n(int statusCode, f.a.a.a.e_2[] headers, byte[] responseBody) {
        // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
        final String result = new String(responseBody);
        // The views are swapped before the body is checked, so even an empty body leaves the
        // progress bar hidden and the content shown.
        activity.progressBar.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
        if (result.length() == 0) {
            activity.showToast(activity.getString(R.string.nodata));
        } else {
            try {
                final JSONObject json = new JSONObject(result);
                final JSONObject data = json.getJSONObject("SHOPPING_APP");
                // Lihat apakah berhasil
                if (data.getString("status").equals("ok")) {
                    final JSONArray jsonArray = data.getJSONArray("store");
                    // Every element writes the same jobDetails fields, so with two elements only
                    // the second one's values remain; an empty array leaves jobDetails unchanged.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        final JSONObject item = jsonArray.getJSONObject(i);
                        activity.jobDetails.id = item.getString("prod_id");
                        activity.jobDetails.storeId = item.getString("prod_store_id");
                        activity.jobDetails.name = item.getString("prod_name");
                        activity.jobDetails.storeName = item.getString("prod_store_name");
                        activity.jobDetails.createdAt = item.getString("prod_created_at");
                        activity.jobDetails.designation = item.getString("prod_designation");
                        activity.jobDetails.vacancy = item.getString("prod_vacancy");
                        activity.jobDetails.storeEmail = item.getString("prod_store_email");
                        activity.jobDetails.storeWebsite = item.getString("prod_store_website");
                        activity.jobDetails.description = item.getString("prod_description");
                        activity.jobDetails.skills = item.getString("prod_skills");
                        activity.jobDetails.qualification = item.getString("prod_qualification");
                        activity.jobDetails.salary = item.getString("prod_salary");
                        activity.jobDetails.experience = item.getString("prod_experience");
                        activity.jobDetails.cityName = item.getString("city_name");
                        activity.jobDetails.categoryName = item.getString("prod_cate_name");
                        activity.jobDetails.action = item.getString("prod_action");
                        activity.jobDetails.actionType = item.getString("prod_action_type");
                    }
                } else {
                    // A status other than "ok" only logs the server message; the rendering below
                    // still runs.
                    Log.e(activity.TAG, data.getString("message"));
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            // This runs after the try/catch whether parsing succeeded or not, so it shows whatever
            // jobDetails holds at that point.
            if (activity.favouriteDb.isSaved(activity.jobId)) {
                activity.saveButton.setText(activity.getString(R.string.save_job_already));
            } else {
                activity.saveButton.setText(activity.getString(R.string.save_job));
            }
            activity.titleText.setText(activity.jobDetails.name);
            activity.companyText.setText(activity.jobDetails.storeName);
            activity.dateText.setText("Date Posted :- " + activity.jobDetails.createdAt);
            activity.designationText.setText("Designation :- " + activity.jobDetails.designation);
            activity.categoryText.setText("Category:- " + activity.jobDetails.categoryName);
            activity.addressText.setText("Address :- " + activity.jobDetails.cityName);
            // storeId must parse as an int, since a non-numeric value throws
            // NumberFormatException. A value of "0" hides the website line with INVISIBLE, which
            // keeps its layout space.
            if (Integer.parseInt(activity.jobDetails.storeId) == 0) {
                activity.websiteText.setVisibility(View.INVISIBLE);
            } else {
                activity.websiteText.setText("Website :- " + activity.jobDetails.storeWebsite);
            }
            activity.emailText.setText("Email :- " + activity.jobDetails.storeEmail);
            // Qualification, skills and experience are treated as HTML fragments and rendered
            // through Html.fromHtml.
            activity.qualificationText.setText(Html.fromHtml(activity.jobDetails.qualification));
            activity.skillText.setText(Html.fromHtml(activity.jobDetails.skills));
            activity.experienceText.setText(Html.fromHtml(activity.jobDetails.experience));
            activity.vacancyText.setText("Vacancy :- " + activity.jobDetails.vacancy);
            // Both "0" and an empty string fall back to the default salary text; any other value,
            // such as "1500", is shown exactly as sent.
            if (activity.jobDetails.salary.equals("0") || activity.jobDetails.salary.equals("")) {
                activity.salaryText.setText(activity.getResources().getString(R.string.default_salary));
            } else {
                activity.salaryText.setText(activity.jobDetails.salary);
            }
            final String mimeType = "text/html";
            final String encoding = "utf-8";
            // The description is wrapped in a page whose style loads custom.ttf from the app's
            // assets and sets grey 14px left-aligned text with no left margin.
            final String htmlTextColor = "<html><head>"
                    + "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/custom.ttf\")}body{font-family: MyFont;color: #9E9E9E;text-align:left;font-size:14px;margin-left:0px}</style>"
                    + "</head><body>";
            final String htmlText = htmlTextColor + activity.jobDetails.description + "</body></html>";
            activity.descriptionWebView.loadDataWithBaseURL(null, htmlText, mimeType, encoding, null);
        }
    }

    @Override
    public void l(int statusCode, f.a.a.a.e_2[] headers, byte[] responseBody, Throwable error) {
        activity.progressBar.setVisibility(View.GONE);
        activity.showToast(activity.getString(R.string.nodata));
    }
}
