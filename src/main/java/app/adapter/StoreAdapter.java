/*
 * Shows stores as rows with an image, underlined name, rating, review count and HTML description,
 * and routes a tap on a row to StoreClickListener, which opens the store's page only when listener
 * is set. The constructor casts the context to d.m.b.o, so any other context throws.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Store;

import com.online.shoppingqatar.R;

import java.util.ArrayList;

public class StoreAdapter extends RecyclerView.Adapter {

    public interface StoreListener {
    }

    /**
     * Null unless the caller sets it; while null, taps do nothing.
     */
    public StoreListener listener;

    /**
     * May be null, which gives zero rows; the caller's list is kept.
     */
    public ArrayList<Store> stores;
    public Context context;

    public StoreAdapter(Context context, ArrayList<Store> stores) {
        this.stores = stores;
        this.context = context;

        ((d.m.b.o) this.context).G();
    }

    @Override
    public int getItemCount() {
        return stores != null ? stores.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final StoreViewHolder holder = (StoreViewHolder) viewHolder;
        final Store store = stores.get(position);

        // An empty image makes no request, so a recycled row keeps its previous image; a null
        // image throws.
        if (!store.image.isEmpty()) {
            b.o.a.x requestCreator = b.o.a.t.g(context).e(store.image);
            requestCreator.c(R.mipmap.ic_launcher);
            requestCreator.b(holder.image, null);
        }

        // Wrapped in <u> and parsed as HTML so the name shows underlined; the description below is
        // parsed the same way, so its tags render.
        holder.name.setText(Html.fromHtml("<u>" + store.name + "</u>"));
        // For rating 4 and 12 reviews the texts read "4 / 5" and "12 /PERS".
        holder.rating.setText(store.rating + " / 5");
        holder.reviews.setText(store.totalReviews + " /PERS");

        holder.description.setText((Html.fromHtml(store.description)));

        // The whole row (lyt_parent) takes the tap.
        holder.root.setOnClickListener(new StoreClickListener(this, store, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_latest_store, parent, false);
        return new StoreViewHolder(view);
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout root;
        public ImageView image;
        public TextView name;
        public TextView description;
        public TextView rating;
        public TextView reviews;

        public StoreViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.lyt_parent);
            image = view.findViewById(R.id.user_image);
            name = view.findViewById(R.id.store_name);
            description = view.findViewById(R.id.store_description);
            rating = view.findViewById(R.id.store_rating);
            reviews = view.findViewById(R.id.store_total_reviews);
        }

    }
}
