/*
 * Shows each Job as a card with title, store name, posted date, designation and city, and opens
 * the job's details when its view button is tapped. Rows are built in onCreateViewHolder and
 * filled in onBindViewHolder from the list given to the constructor, and JobClickListener reads
 * the context back from the adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Job;

import com.online.shoppingqatar.R;

import java.util.ArrayList;

public class FavouriteJobAdapter extends RecyclerView.Adapter {

    /**
     * May be null, which gives zero rows; the constructor keeps the caller's list.
     */
    public ArrayList<Job> jobs;
    public Context context;

    public FavouriteJobAdapter(Context context, ArrayList<Job> jobs){
        this.jobs = jobs;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return jobs != null ? jobs.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final JobViewHolder holder = (JobViewHolder) viewHolder;

        final Job job = jobs.get(position);

        holder.title.setText(job.name);
        holder.company.setText(job.storeName);
        // The prefixes are literal text; a null createdAt or designation prints as "null".
        holder.date.setText("Date Posted :- "+ job.createdAt);
        holder.designation.setText("Designation :- "+ job.designation);

        // "no location" stays only when cityName equals the empty string; a null cityName throws
        // on equals.
        String address = "no location";
        if (!job.cityName.equals("")) {
            address = job.cityName;
        }

        holder.address.setText(address);

        // Only the button reacts to taps, not the row itself.
        holder.viewButton.setOnClickListener(new JobClickListener(this, job));


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_job, parent, false);
        return new JobViewHolder(view);
    }

    public class JobViewHolder extends RecyclerView.ViewHolder {

        public TextView title, company, date, designation, address;
        public Button viewButton;

        public JobViewHolder(View view) {
            super(view);
            viewButton = view.findViewById(R.id.btn_view_job);
            title = view.findViewById(R.id.text_job_title);
            company = view.findViewById(R.id.text_job_company);
            date  = view.findViewById(R.id.text_job_date);
            designation  = view.findViewById(R.id.text_job_designation);
            address  = view.findViewById(R.id.text_job_address);

        }

    }
}
