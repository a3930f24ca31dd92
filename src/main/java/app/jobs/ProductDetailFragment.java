/*
 * Shows one product, fetched by the prod_id in t_2. e0 builds the views and starts the request.
 * The success callback fills the name, price range, HTML description and image from the first
 * SHOPPING_APP element. s0 passes prod_name from the same bundle to L().s on r() cast to d.b.c.l.
 */
package app.jobs;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.online.shoppingqatar.R;

import org.json.JSONException;
import org.json.JSONObject;

/** One product, named by the "prod_id" argument. */
public class ProductDetailFragment extends d.m.b.l {
    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_detail, container, false);
        ImageView image = rootView.findViewById(R.id.product_image);
        TextView name = rootView.findViewById(R.id.product_name);
        TextView price = rootView.findViewById(R.id.product_price);
        TextView description = rootView.findViewById(R.id.product_description);
        new b.j.a.a.d_2().b("http://api.example/apps/get/product-detail&prod_id=" + t_2.getString("prod_id"), new b.j.a.a.f_2() {
            @Override
            public void m() {
            }

            @Override
            public void n(int statusCode, f.a.a.a.e_2[] headers, byte[] responseBody) {
                // Returns early when r() is null, before any view is touched or P is called.
                if (r() == null) return;
                try {
                    JSONObject product = new JSONObject(new String(responseBody)).getJSONArray("SHOPPING_APP").getJSONObject(0);
                    String symbol = P(R.string.app_currency_symbol), max = product.getString("prod_max_price");
                    name.setText(product.getString("prod_name"));
                    // A max of "0" means no range: min 10 with max 0 gives symbol+10, while min 10
                    // with max 25 gives symbol+10-symbol+25.
                    price.setText(symbol + product.getString("prod_min_price") + (max.equals("0") ? "" : "-" + symbol + max));
                    description.setText(Html.fromHtml(product.getString("prod_description")));
                    // The image load runs only for a non-empty prod_image, with
                    // R.mipmap.ic_launcher passed to c.
                    if (!product.getString("prod_image").isEmpty()) {
                        b.o.a.t.g(r()).e(product.getString("prod_image")).c(R.mipmap.ic_launcher).b(image, null);
                    }
                } catch (JSONException e) {
                    // On a parse error the exception is printed, and the views keep whatever was
                    // set before the failure.
                    e.printStackTrace();
                }
            }

            @Override
            public void l(int statusCode, f.a.a.a.e_2[] headers, byte[] responseBody, Throwable error) {
            }
        });
        return rootView;
    }

    @Override
    public void s0() {
        Q = true;
        ((d.b.c.l) r()).L().s(t_2.getString("prod_name"));
    }
}
