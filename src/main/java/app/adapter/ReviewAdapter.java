/*
 * Shows a user's reviews in a RecyclerView, with a spinner row for null placeholders. Each review
 * row is wired to edit, delete, comments and status actions. c() maps entries to row types, g()
 * inflates the layout and f() binds the data and click handlers, each of which captures the review
 * and its position at bind time. Delete and status changes go through confirmation dialogs whose
 * button listeners receive this adapter. Opening comments either goes to OnItemClickListener or
 * puts a ReviewFragment in the Container view. The constructor needs a context that is also a
 * d.m.b.o, from which it takes the FragmentManager.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jobs.ReviewFragment;
import app.model.ReviewItem;
import app.model.NotificationItem;

import com.online.shoppingqatar.MyApplication;
import com.online.shoppingqatar.R;

import java.util.ArrayList;

public class ReviewAdapter extends RecyclerView.e_2<RecyclerView.z> {

    /**
     * Shared with the caller until resetListData() replaces it. DeleteReviewConfirmListener also
     * removes entries from it directly by position.
     */
    public ArrayList<ReviewItem> reviews;
    /**
     * ReviewScrollListener reads and sets this flag, setLoading() sets it and removeNullItems()
     * clears it.
     */
    public boolean loading;
    public LoadMoreListener loadMoreListener;
    public FragmentManager fragmentManager;
    public Context context;
    /**
     * Holds the single NotificationItem passed to ReviewFragment; it is replaced on each comments
     * click, so the bundle never carries earlier items.
     */
    public ArrayList<NotificationItem> pendingItems = new ArrayList<>();
    public ReviewActionListener reviewActionListener;
    /**
     * When set, this listener takes over comment clicks entirely, even for inactive reviews.
     */
    public OnItemClickListener clickListener;

    public class ReviewViewHolder extends RecyclerView.z {
        public Button editButton, deleteButton, commentsButton;
        public TextView totalCommentText, createdAtText, storeNameText, ratingText, detailText, userNameText,statusText;
        public ImageView userImage;

        public ReviewViewHolder(View v) {
            super(v);
            editButton = (Button) v.findViewById(R.id.btn_edit_review);
            deleteButton = (Button) v.findViewById(R.id.btn_delete_review);
            commentsButton = v.findViewById(R.id.btn_view_comments);
            totalCommentText = v.findViewById(R.id.txt_revi_total_comment);
            createdAtText = v.findViewById(R.id.txt_revi_created_at);
            storeNameText = v.findViewById(R.id.txt_revi_store_name);
            userImage = v.findViewById(R.id.revi_user_image);
            ratingText = v.findViewById(R.id.txt_revi_rating);
            detailText = v.findViewById(R.id.txt_revi_detail);
            userNameText = v.findViewById(R.id.txt_revi_user_name);
            statusText=v.findViewById(R.id.txt_revi_status);
        }
    }

    public class ProgressViewHolder extends RecyclerView.z {
        public ProgressBar progressBar;
        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar6);
        }
    }

    public ReviewAdapter(Context context, RecyclerView recyclerView, ArrayList<ReviewItem> items){
        reviews = items;
        this.context = context;

        // Only a LinearLayoutManager gets the ReviewScrollListener; with other layout managers
        // scrolling requests no pages.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.h(new ReviewScrollListener(this,linearLayoutManager));
        }

        // Casts the context to d.m.b.o, so any other context throws ClassCastException here.
        fragmentManager = ((d.m.b.o)context).G();
    }


    @Override
    public int c(int position) {
        // A null entry is the load-more placeholder (type 0); every real review is type 2.
        return reviews.get(position) != null ? 2 : 0;
    }

    @Override
    public RecyclerView.z g(ViewGroup parent, int viewType) {
        RecyclerView.z vh;
        // Any type other than 2 gets the spinner layout.
        if(viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_all_user_reviews, parent, false);
            vh = new ReviewViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_load_more, parent, false);
            vh = new ProgressViewHolder((v));
        }
        return vh;
    }

    @Override
    public void f(final RecyclerView.z holder, final int position) {
        if(holder instanceof ReviewViewHolder) {
            final ReviewItem review = reviews.get(position);
            final ReviewViewHolder reviewViewHolder = (ReviewViewHolder) holder;

            // userImage must be non-null. An empty string shows the ic_people drawable; otherwise
            // the URL is loaded and c() is also given ic_people.
            if(!review.userImage.equals("")) {
                b.o.a.x request = b.o.a.t.g(context).e(review.userImage);
                request.c(R.drawable.ic_people);
                request.b(reviewViewHolder.userImage, null);
            } else {
                b.o.a.t.g(context).d(R.drawable.ic_people).b(reviewViewHolder.userImage, null);
            }

            reviewViewHolder.storeNameText.setText("Reviewed: " + review.storeName);
            reviewViewHolder.createdAtText.setText(review.createdAt);
            reviewViewHolder.userNameText.setText(review.userName);
            reviewViewHolder.ratingText.setText(review.star);
            reviewViewHolder.detailText.setText(review.detail);
            reviewViewHolder.totalCommentText.setText(review.totalComments);

            // Status "1" is shown as Inactive in red, with the inactive background on the comments
            // button. Every other value, including "2", is shown as Active in gray.
            if(review.status.equals("1")){
                reviewViewHolder.commentsButton.setBackground(context.getResources().getDrawable(R.drawable.corner_button_inactive));
                Drawable inactiveIcon = context.getResources().getDrawable(R.drawable.ic_inactive_icon);
                reviewViewHolder.statusText.setCompoundDrawablesWithIntrinsicBounds(inactiveIcon,null,null,null);
                reviewViewHolder.statusText.setCompoundDrawableTintList(context.getResources().getColorStateList(R.color.colorRed));
                reviewViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorRed));
                reviewViewHolder.statusText.setText("Inactive");
            }
            else{
                Drawable activeIcon = context.getResources().getDrawable(R.drawable.ic_active_icon);
                reviewViewHolder.statusText.setCompoundDrawablesWithIntrinsicBounds(activeIcon,null,null,null);
                reviewViewHolder.statusText.setCompoundDrawableTintList(context.getResources().getColorStateList(R.color.gray_dark));
                reviewViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.gray_dark));
                reviewViewHolder.statusText.setText("Active");
            }

            reviewViewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reviewActionListener != null) {
                        // Reports the bound review and position for an edit; without a listener,
                        // the button does nothing.
                        reviewActionListener.onCardItemAction(review, position);
                    }
                }
            });


            reviewViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Yes button hands the adapter, review id and bound position to
                    // DeleteReviewConfirmListener. The No listener does nothing.
                    d.b.c.i_2.a builder = new d.b.c.i_2.a(context);
                    // dialog title
                    builder.a.e = context.getString(R.string.delete_review) + " this review";
                    // dialog message
                    builder.a.g = context.getString(R.string.delete_job_confirm);
                    builder.c(android.R.string.yes,new DeleteReviewConfirmListener(ReviewAdapter.this,review.id,position));
                    builder.b(android.R.string.no,new DeleteReviewCancelListener(ReviewAdapter.this));
                    builder.d();
                }
            });


            reviewViewHolder.commentsButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ShowToast")
                @Override
                public void onClick(View view) {
                    // An OnItemClickListener takes precedence. Only without one is status "1"
                    // blocked with a toast, and any other status opens ReviewFragment.
                    if (clickListener != null) {
                        clickListener.onItemClick(view, review, position);
                    } else if(review.status.equals("1")){
                        Toast.makeText(context, "Review Inactive",Toast.LENGTH_LONG).show();
                    } else{
                        d.m.b.l fragment = new ReviewFragment();

                        // Pairs the review owner's userId with the current user's name and OS uid
                        // from MyApplication, plus ReviewFragment's class name.
                        NotificationItem notf = new NotificationItem(review.userId, MyApplication.getInstance().getUserName(),MyApplication.getInstance().getOsUid(),ReviewFragment.class.getName());

                        pendingItems = new ArrayList<>();
                        pendingItems.add(notf);

                        Bundle args = new Bundle();
                        args.putString("revi_id", review.id);
                        args.putSerializable("notification_extras",pendingItems);
                        // The arguments carry revi_id and the one-item list. i(), d(null) and e()
                        // are then called on a d.m.b.a built over fragmentManager, with
                        // R.id.Container as the target.
                        fragment.I0(args);
                        d.m.b.a transaction = new d.m.b.a(fragmentManager);
                        transaction.i(R.id.Container, fragment);
                        transaction.d(null);
                        transaction.e();
                    }
                }
            });

            reviewViewHolder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String updatedStatus;

                    // Status 1 becomes 2 and 2 becomes 1; any other number becomes "0". A
                    // non-numeric status throws NumberFormatException from parseInt before the
                    // dialog opens.
                    if (Integer.parseInt(review.status) == 1) {
                        updatedStatus = "2";
                    } else if (Integer.parseInt(review.status) == 2) {
                        updatedStatus = "1";
                    } else {
                        updatedStatus = "0";
                    }

                    d.b.c.i_2.a builder = new d.b.c.i_2.a(context);
                    // dialog title
                    builder.a.e = context.getString(R.string.review_status_update_confirm_title);
                    // dialog message
                    builder.a.g = context.getString(R.string.review_status_update_confirm_detail);
                    // StatusUpdateConfirmListener gets the id and the new status; this row is not
                    // restyled here.
                    builder.c(android.R.string.yes,new StatusUpdateConfirmListener(ReviewAdapter.this,review.id,updatedStatus));
                    builder.b(android.R.string.no,new StatusUpdateCancelListener(ReviewAdapter.this));
                    builder.d();
                }
            });
        }else {
            ((ProgressViewHolder)holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int a() {
        // Returns 0 for a null list, so loops and scroll checks bounded by a() see an empty
        // adapter.
        return reviews != null ? reviews.size() : 0 ;
    }

    public interface LoadMoreListener {
        void onLoadMore(int page);
    }

    public interface ReviewActionListener {
        void onDeleteAction(ReviewItem review, int position);
        void onCardItemAction(ReviewItem review, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ReviewItem review, int position);
    }

    public void setLoading() {
        // Unlike JobAdapter.addLoadingItem, this appends the placeholder even to an empty list.
        // For example, with 15 reviews the null lands at index 15 and d(15) reports it.
        reviews.add(null);
        d(a() - 1);
        loading = true;
    }

    public void resetListData() {
        // Assigns a new list instead of clearing the old one, so the caller's list keeps its
        // items; a_4 is then told through b().
        reviews = new ArrayList<>();
        a_4.b();
    }

    public void removeNullItems(){
        // Clears loading before scanning, so ReviewScrollListener can request again even when no
        // placeholder is found.
        loading = false;
        for(int i = 0; i< a(); i++){
            if(reviews.get(i) == null){
                reviews.remove(i);
                e(i);
            }
        }
    }
}
