/*
 * Opens JobDetailsActivity for the tapped job, passing its id under "job_id".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.Job;

import com.online.shoppingqatar.JobDetailsActivity;

public class JobClickListener implements View.OnClickListener {
    public final FavouriteJobAdapter adapter;
    public final Job job;

    public JobClickListener(FavouriteJobAdapter adapter, Job job) {
        this.adapter = adapter;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, JobDetailsActivity.class);
        intent.putExtra("job_id", job.id);
        // If JobDetailsActivity is already in the task, any activities above it are closed first.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.context.startActivity(intent);

    }
}
