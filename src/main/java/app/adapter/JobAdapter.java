/*
 * Binds a paged list of jobs to a RecyclerView. A null entry stands for the load-more spinner row.
 * When native ads are enabled in AppConfig, every fifth non-zero position shows a native ad
 * together with its job. c() picks the row type from the list, g() inflates the matching holder
 * and f() fills it, starting a new native ad load each time an ad row is bound. addLoadingItem()
 * and removeNullItems() add and drop the null placeholder and set or clear the public loading
 * flag, while clearItems() replaces the list.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.b.b.a.a0.a.e2;
import b.g.b.b.a.a0.a.f2;
import b.g.b.b.a.a0.a.i3;
import b.g.b.b.a.a0.a.j0;
import b.g.b.b.a.a0.a.p3;
import b.g.b.b.a.a0.a.v2;
import b.g.b.b.a.a0.a.w2;
import b.g.b.b.a.i0;
import b.g.b.b.h.a.b30;
import b.g.b.b.h.a.b60;
import b.g.b.b.h.a.bc0;
import b.g.b.b.h.a.bu;
import b.g.b.b.h.a.is;
import b.g.b.b.h.a.nc0;
import b.g.b.b.h.a.qs;

import app.model.Job;
import app.util.AdsHelper;
import app.util.AppConfig;

import com.online.shoppingqatar.R;
import com.plugins.nativeAd.TemplateView;

import java.util.ArrayList;

public class JobAdapter extends RecyclerView.e_2<RecyclerView.z> {

    /**
     * This is the caller's own list object until clearItems() swaps in a new one. It may hold null
     * entries as load-more placeholders.
     */
    public ArrayList<Job> jobs;
    /**
     * addLoadingItem() sets this flag when it appends a placeholder, and removeNullItems() clears
     * it.
     */
    public boolean loading;
    public JobLoadMoreListener loadMoreListener;
    /**
     * Stays null until the caller assigns it; while null, the view button does nothing.
     */
    public JobClickListener jobClickListener;
    public Context context;

    public static class JobViewHolder extends RecyclerView.z {
        public TextView titleText, companyText, dateText, designationText, addressText;
        public Button viewButton;

        public JobViewHolder(View v) {
            super(v);
            viewButton=v.findViewById(R.id.btn_view_job);
            titleText = v.findViewById(R.id.text_job_title);
            companyText = v.findViewById(R.id.text_job_company);
            dateText = v.findViewById(R.id.text_job_date);
            designationText = v.findViewById(R.id.text_job_designation);
            addressText = v.findViewById(R.id.text_job_address);
        }
    }

    public static class JobProgressViewHolder extends RecyclerView.z {
        public ProgressBar progressBar;

        public JobProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar6);
        }
    }

    /**
     * Extends JobViewHolder, so the ad layout must also contain every job view id looked up there.
     * Otherwise those fields are null and binding the job text fails.
     */
    public static class NativeAdViewHolder extends JobViewHolder {
        public TemplateView adTemplate;
        public NativeAdViewHolder(View v) {
            super(v);
            adTemplate = (TemplateView) v.findViewById(R.id.native_ad_template);
        }
    }

    public JobAdapter(Context context, RecyclerView recyclerView, ArrayList<Job> items) {
        jobs = items;
        this.context = context;

        // Only a LinearLayoutManager gets the JobAdapterScrollListener; with any other layout
        // manager no scroll listener is attached.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.h(new JobAdapterScrollListener(this,linearLayoutManager));
        }
    }

    @Override
    public int c(int position) {
        Log.e("jobAdapter","into Adapter datalist: "+jobs.size());
        // A null entry is the load-more placeholder and maps to type 0.
        if (jobs.get(position) != null){
            // While AppConfig.nativeAdsStatus is "1", positions divisible by 5 except 0 become ad
            // rows. For example, with 12 jobs, positions 5 and 10 return 1 and the others return
            // 2. Ad rows still index a real job.
            if(position%5==0 && position!=0 && AppConfig.nativeAdsStatus.equals("1")){
                return 1;
            }else {
                return 2;
            }
        }else {
            return 0;
        }
    }

    @Override
    public RecyclerView.z g(ViewGroup parent, int viewType) {
        RecyclerView.z vh;

        // Types 2 and 1 get the job and ad layouts; any other type, which c() gives only for a
        // null entry, gets the spinner row.
        if(viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_job, parent, false);
            vh = new JobViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_job_ad, parent, false);
            vh = new NativeAdViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_load_more, parent, false);
            vh = new JobProgressViewHolder((v));
        }
        return vh;
    }

    @Override
    public void f(RecyclerView.z holder, @SuppressLint("RecyclerView") final int position) {

        // An ad row holds its job under the ad, so the job is bound for both kinds of row.
        if (holder instanceof JobViewHolder) {

            // position is the adapter position at bind time, and the click listener below captures
            // it, so clicks report the position this row had when bound.
            final Job job = jobs.get(position);
            JobViewHolder jobViewHolder = (JobViewHolder) holder;
            jobViewHolder.titleText.setText(job.name);
            jobViewHolder.companyText.setText(job.storeName);

             String date=job.createdAt;
            jobViewHolder.dateText.setText(""+date);
            jobViewHolder.designationText.setText("Designation :- "+job.designation);
            String location = "";

            // cityName must be non-null for this check; an empty string is shown as "no location".
            if (job.cityName.equals("")) {
                location = "no location";
            } else{
                location = job.cityName;
            }
            jobViewHolder.addressText.setText(location);

            jobViewHolder.viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jobClickListener != null) {
                        jobClickListener.onJobClick(v, job, position);
                    }
                }
            });
        }

        if (holder instanceof NativeAdViewHolder)
        {

            final NativeAdViewHolder adsHolder = (NativeAdViewHolder) holder;

            // build the native ad loader for this row
            Context adContext = context;
            // The ad unit id comes from the admob_native_id string resource, and the loader
            // builder is created from the adapter's context with that id.
            String adUnitId = adContext.getString(R.string.admob_native_id);
            b.g.b.b.a.o.k(adContext, "context cannot be null");
            b.g.b.b.a.a0.a.q clientFactory = b.g.b.b.a.a0.a.s.f.b;
            b30 adapterCreator = new b30();
            j0 builder = (j0) new b.g.b.b.a.a0.a.l(clientFactory, adContext, adUnitId, adapterCreator).d(adContext, false);

            // This listener only logs: R() records an ADMOB_ALL_JOBS_NATIVE event through
            // AdsHelper, and c() logs the error's b field.
            b.g.b.b.a.c_2 adListener = new b.g.b.b.a.c_2() {
                @Override
                public void R() {
                    AdsHelper.logAdEvent(context,"ADMOB_ALL_JOBS_NATIVE","NATIVE");
                }

                @Override
                public void c(b.g.b.b.a.m error) {
                    Log.e("", "Error Laod Native Ad: " + error.b);
                }
            };
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                builder.N0(new i3(adListener));
            } catch (RemoteException ex) {
                nc0.h("Failed to set AdListener.", ex);
            }

            // When a native ad arrives, the captured holder's TemplateView is styled with the
            // primary color as a ColorDrawable and then given the ad.
            b.g.b.b.a.d0.b_2.c_2 nativeAdListener = new b.g.b.b.a.d0.b_2.c_2() {
                @Override
                public void a(b.g.b.b.a.d0.b_2 nativeAd) {
                    ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.colorPrimary));
                    b.n.e.a styles = new b.n.e.a();
                    styles.a = colorDrawable;

                    adsHolder.adTemplate.setStyles(styles);
                    adsHolder.adTemplate.setNativeAd(nativeAd);
                }
            };
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                builder.t2(new b60(nativeAdListener));
            } catch (RemoteException ex) {
                nc0.h("Failed to add google native ad listener", ex);
            }

            b.g.b.b.a.e_2 adLoader;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // If building the loader throws RemoteException, a loader over a fallback w2 is
                // built instead, so adLoader is assigned on both paths.
                adLoader = new b.g.b.b.a.e_2(adContext, builder.b(), p3.a);
            } catch (RemoteException ex) {
                nc0.e("Failed to build AdLoader.", ex);
                w2 fallbackLoader = new w2();
                adLoader = new b.g.b.b.a.e_2(adContext, new v2(fallbackLoader), p3.a);
            }

            e2 requestData = new e2();
            requestData.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            f2 adRequest = new f2(requestData);
            qs.c(adLoader.b_4);
            // When bu.c.e() and the value looked up for qs.G7 are both true, the load goes to
            // bc0.b's executor and f() returns at once; otherwise the load runs inline below.
            if ((Boolean) bu.c.e()) {
                is backgroundLoadFlag = qs.G7;
                if ((Boolean) b.g.b.b.a.a0.a.t.d.c.a(backgroundLoadFlag)) {
                    bc0.b.execute(new i0(adLoader, adRequest));
                    return;
                }
            }
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // For the inline load, a RemoteException is only logged, and no ad is set on the
                // row.
                adLoader.c.f3(adLoader.a.a(adLoader.b_4, adRequest));
            } catch (RemoteException ex) {
                nc0.e("Failed to load ad.", ex);
            }

        } else if (holder instanceof JobProgressViewHolder) {
            ((JobProgressViewHolder)holder).progressBar.setIndeterminate(true);
        }


    }

    @Override
    public int a() {
        // Returns 0 for a null list, so loops bounded by a() see an empty adapter.
        return jobs != null ? jobs.size() : 0 ;
    }

    public interface JobLoadMoreListener {
        void onLoadMore(int number);
    }

    public void clearItems(){
        // Assigns a new empty list rather than clearing the old one, so the caller's original list
        // keeps its items; the observer a_4 is then told through b().
        jobs = new ArrayList<>();
        a_4.b();
    }

    public void removeNullItems(){
        // Clears loading before scanning, so the flag drops even when no placeholder is found.
        loading = false;
        for(int i = 0; i< a(); i++){
            if(jobs.get(i) == null){
                jobs.remove(i);
                // Each removal is reported at its own index through e(i).
                e(i);
            }
        }
    }


    public void addLoadingItem(){
        // With an empty list no placeholder is added, and loading keeps its previous value.
        if(a() != 0){
            jobs.add(null);
            // For example, with 15 jobs the null goes to index 15 and d(15) reports it; c() then
            // gives it type 0, the spinner row.
            d(a() - 1);
            loading = true;
        }
    }

    public interface JobClickListener {
        void onJobClick(View view, Job job, int position);
    }
}
