/*
 * Lists products with an image, a name and a price or price range, and sends a tap on a card to
 * ProductClickListener, which acts only when listener is set. The context passed in must be a
 * d.m.b.o, because the constructor casts it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Product;

import com.online.shoppingqatar.R;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter {

    public interface ProductListener {
    }

    /**
     * Null unless the caller sets it; while null, a card tap does nothing.
     */
    public ProductListener listener;

    /**
     * May be null, which gives zero rows; the caller's list is kept, not copied.
     */
    public ArrayList<Product> products;
    public Context context;

    public ProductAdapter(Context context, ArrayList<Product> products){
        this.products = products;
        this.context = context;

        ((d.m.b.o) this.context).G();
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ProductViewHolder holder = (ProductViewHolder) viewHolder;

        final Product product = products.get(position);

        // With an empty image path, the row shows the launcher icon in place of the image of the
        // product it showed before. A null path would throw.
        if (!product.image.isEmpty()) {
            b.o.a.x requestCreator = b.o.a.t.g(context).e(product.image);
            requestCreator.c(R.mipmap.ic_launcher);
            requestCreator.b(holder.image, null);
        } else {
            b.o.a.t.g(context).d(R.mipmap.ic_launcher).b(holder.image, null);
        }

        holder.title.setText(product.name);

        // minPrice is shown as the price and maxPrice (held as discount) as the end of a range; a
        // maxPrice of "0" means no range.
        String price = product.minPrice;
        String discount = product.maxPrice;
        String currencySymbol = context.getResources().getString(R.string.app_currency_symbol);

        // With symbol S, minPrice 10 and maxPrice 25 the text is S10-S25, and with maxPrice 0 it
        // is S10; an empty symbol gives 10-25 or 10. A null maxPrice throws.
        if (!currencySymbol.equals("")) {

            String currency = discount.equals("0") ? currencySymbol + price
                    : currencySymbol + price + "-" + currencySymbol + discount;
            holder.price.setText(currency);

        } else {
            String currency = !discount.equals("0") ? price + "-" + discount : price;
            holder.price.setText(currency);
        }

        // Only the card takes the tap.
        holder.card.setOnClickListener(new ProductClickListener(this, product, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_product, parent, false);
        return new ProductViewHolder(view);
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public ImageView image;
        public TextView title;
        public TextView price;

        public ProductViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.card_view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.text_product_title);
            price = view.findViewById(R.id.text_product_price);
        }

    }
}
