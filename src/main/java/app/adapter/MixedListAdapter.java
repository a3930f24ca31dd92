/*
 * Displays a paged list of stores, mixing in native ad rows and a trailing loading row. A null
 * entry in items marks the loading row; getItemViewType maps each position to type 0, 1 or 2,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and starts an ad
 * request for each ad row. Paging runs on shared state: EndlessScrollListener calls
 * loadMoreListener and sets isLoading, addLoadingItem appends the null row and also sets it, and
 * only removeLoadingItem clears it, so a caller must call removeLoadingItem after each page or no
 * further page is requested.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import app.model.Store;
import app.util.AdsHelper;
import app.util.AppConfig;

import com.online.shoppingqatar.R;
import com.plugins.nativeAd.TemplateView;

import java.util.ArrayList;

public class MixedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * True while a page is being fetched; EndlessScrollListener reads it to avoid a second
     * request.
     */
    public boolean isLoading;
    /**
     * Called with the page number by EndlessScrollListener; while null, reaching the end does
     * nothing.
     */
    public OnLoadMoreListener loadMoreListener;
    public OnItemClickListener itemClickListener;
    /**
     * Holds Store rows, with null for the loading row; may be null, which gives zero rows.
     */
    public ArrayList<Store> items;
    public Context context;

    public MixedListAdapter(Context context, RecyclerView view, ArrayList<Store> items) {
        this.context = context;
        this.items = items;

        // With any other layout manager, or none set yet, no scroll listener is attached and
        // scrolling never asks for more.
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) view.getLayoutManager();
            view.h(new EndlessScrollListener(this, linearLayoutManager));
        }

        ((d.b.c.l) this.context).G();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * View types are 0 for the loading row (null entry), 1 for a native ad and 2 for a store.
     * Positions 5, 10, 15 and so on become ad slots only when AppConfig.showNativeAds is exactly
     * "1". The store at such a position shows under the ad in its row.
     */
    @Override
    public int getItemViewType(int position) {
        // Checked first, so a null entry is a loading row even at an ad position.
        if (items.get(position) != null) {
            if (position % 5 == 0 && position != 0) {
                if (AppConfig.showNativeAds.equals("1")) {
                    return 1;
                } else {
                    return 2;
                }
            } else {
                return 2;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // An ad row holds its store under the ad, so the store is bound for both kinds of row.
        if (holder instanceof StoreViewHolder) {

            Store item = items.get(position);
            StoreViewHolder viewHolder = (StoreViewHolder) holder;

            // An empty image makes no request, so a recycled row keeps the image it had before; a
            // null image throws.
            if (!item.image.isEmpty()) {
                b.o.a.x requestCreator = b.o.a.t.g(context).e(item.image);
                requestCreator.c(R.mipmap.ic_launcher);
                requestCreator.b(viewHolder.image, null);
            }

            // The name is wrapped in <u> and parsed as HTML so it shows underlined; any markup
            // inside the name is parsed too.
            viewHolder.name.setText(Html.fromHtml("<u>" + item.name + "</u>"));
            viewHolder.rating.setText(item.rating + " / 5");
            viewHolder.reviews.setText(item.totalReviews + " /PERS");
            // Parsed as HTML, so tags in the description render instead of showing as text.
            viewHolder.description.setText((Html.fromHtml(item.description)));

            // Both listeners report the same store and the position captured at bind time.
            viewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, item, position);
                    }
                }
            });
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, item, position);
                    }
                }
            });
        }

        // Everything in this branch runs on each bind of an ad row, so a row that scrolls back
        // into view starts a new ad request.
        if (holder instanceof NativeAdViewHolder) {

            f2 adRequest;
            b.g.b.b.a.e_2 adLoaderMainBuilder;
            NativeAdViewHolder viewHolder = (NativeAdViewHolder) holder;
            Context ctx = this.context;
            // The ad unit id comes from the admob_native_id string resource.
            String adID = ctx.getString(R.string.admob_native_id);
            b.g.b.b.a.o.k(ctx, "context cannot be null");
            b.g.b.b.a.a0.a.q adManager = b.g.b.b.a.a0.a.s.f.b;
            b30 adOptions = new b30();
            j0 adLoaderImpl = (j0) new b.g.b.b.a.a0.a.l(adManager, ctx, adID, adOptions).d(ctx, false);

            // c logs the error's b field under an empty tag, and R records an
            // ADMOB_ALL_STORES_NATIVE event of type NATIVE through AdsHelper.
            b.g.b.b.a.c_2 adListener = new b.g.b.b.a.c_2() {
                @Override
                public void c(b.g.b.b.a.m error) {
                    Log.e("", "Error Laod Native Ad: " + error.b);
                }

                @Override
                public void R() {
                    AdsHelper.logAdEvent(MixedListAdapter.this.context, "ADMOB_ALL_STORES_NATIVE", "NATIVE");
                }
            };
            // Each RemoteException in the setup below is logged and the setup goes on, so a failed
            // listener registration still lets the request go out.
            try {
                adLoaderImpl.N0(new i3(adListener));
            } catch (RemoteException e) {
                nc0.h("Failed to set AdListener.", e);
            }

            b.g.b.b.a.d0.b_2.c_2 nativeListener = new b.g.b.b.a.d0.b_2.c_2() {
                @Override
                public void a(b.g.b.b.a.d0.b_2 unifiedNativeAd) {
                    // When an ad arrives, adTemplate gets a colorPrimary background style and the
                    // ad; the holder used is the one captured when this bind started.
                    ColorDrawable background = new ColorDrawable(context.getResources().
                            getColor(R.color.colorPrimary));
                    b.n.e.a nativeAdStyle = new b.n.e.a();
                    nativeAdStyle.a = background;
                    viewHolder.adTemplate.setStyles(nativeAdStyle);
                    viewHolder.adTemplate.setNativeAd(unifiedNativeAd);
                }
            };

            try {
                adLoaderImpl.t2(new b60(nativeListener));
            } catch (RemoteException e) {
                nc0.h("Failed to add google native ad listener", e);
            }

            try {
                // If b() throws, the builder is made from a v2 wrapping a new w2 instead, so
                // adLoaderMainBuilder is always set before the request.
                adLoaderMainBuilder = new b.g.b.b.a.e_2(ctx, adLoaderImpl.b(), p3.a);
            } catch (RemoteException e) {
                nc0.e("Failed to build AdLoader.", e);
                w2 delegate = new w2();
                adLoaderMainBuilder = new b.g.b.b.a.e_2(ctx, new v2(delegate), p3.a);
            }

            e2 adRequestBuilder = new e2();
            adRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            adRequest = new f2(adRequestBuilder);

            qs.c(adLoaderMainBuilder.b_4);
            // When both bu.c.e() and the G7 flag read true, the load goes to bc0.b as an i0 and
            // the method returns; otherwise the call below runs on this thread.
            if ((Boolean) bu.c.e()) {
                is flag = qs.G7;
                if ((Boolean) b.g.b.b.a.a0.a.t.d.c.a(flag)) {
                    bc0.b.execute(new i0(adLoaderMainBuilder, adRequest));
                    return;
                }
            }
            try {
                // A RemoteException here is only logged, and the ad template is left unfilled.
                adLoaderMainBuilder.c.f3(adLoaderMainBuilder.a.a(adLoaderMainBuilder.b_4, adRequest));
            } catch (RemoteException e) {
                nc0.e("Failed to load ad.", e);
            }

        } else if (holder instanceof LoadingViewHolder) {
            // The loading row is created for view type 0.
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Types 1 and 2 match getItemViewType; any other value, in practice 0, gets the loading
        // layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_all_store_ad, parent, false);
            vh = new NativeAdViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_all_store, parent, false);
            vh = new StoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_load_more, parent, false);
            vh = new LoadingViewHolder(view);
        }
        return vh;
    }

    public void clearItems() {
        // Swaps in a new empty list instead of clearing the old one, so the list passed to the
        // constructor keeps its contents and is no longer read.
        items = new ArrayList<Store>();
        notifyDataSetChanged();
    }

    public void removeLoadingItem() {
        // Cleared before the loop so the next scroll to the end can ask for another page.
        isLoading = false;
        // getItemCount is read again on each pass, so the bound shrinks as rows are removed; each
        // null's index is passed to e.
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i) == null) {
                items.remove(i);
                e(i);
            }
        }
    }

    public void addLoadingItem() {
        // Skipped on an empty list, so no loading row appears and isLoading is left as it was
        // before the first page.
        if (getItemCount() != 0) {
            // The null entry becomes the loading row through getItemViewType; its index is passed
            // to d.
            items.add(null);
            d(getItemCount() - 1);
            isLoading = true;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Store obj, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    public static class StoreViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView name;
        public TextView description;
        public TextView rating;
        public TextView reviews;

        public StoreViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.user_image);
            name = (TextView) itemView.findViewById(R.id.store_name);
            description = (TextView) itemView.findViewById(R.id.store_description);
            rating = (TextView) itemView.findViewById(R.id.store_rating);
            reviews = (TextView) itemView.findViewById(R.id.store_total_reviews);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar =  view.findViewById(R.id.progressBar6);
        }
    }

    /**
     * Inherits the store fields, so its layout must hold the store views as well as
     * native_ad_template.
     */
    public static class NativeAdViewHolder extends StoreViewHolder {
        public TemplateView adTemplate;

        public NativeAdViewHolder(View view) {
            super(view);
            adTemplate = view.findViewById(R.id.native_ad_template);
        }
    }

}
