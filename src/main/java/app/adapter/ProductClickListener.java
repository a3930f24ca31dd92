package app.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.jobs.ProductDetailFragment;
import app.jobs.RelatedProductsFragment;
import app.model.Product;

import com.online.shoppingqatar.R;

/**
 * Opens a product's details from the related products screen.
 */
public class ProductClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final Product product;
    public final int position;

    public ProductClickListener(ProductAdapter adapter, Product product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    /**
     * The listener must be an app.jobs.ProductClickListener. Any other ProductListener makes this cast throw.
     * With no listener, the click does nothing.
     */
    @Override
    public void onClick(View v) {
        ProductAdapter.ProductListener listener = adapter.listener;
        if (listener != null) {
            // Opens the product's details in place of the current screen
            RelatedProductsFragment fragment = ((app.jobs.ProductClickListener) listener).fragment;
            d.m.b.l detailFragment = new ProductDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("prod_id", product.id);
            bundle.putString("prod_name", product.name);
            // ProductDetailFragment reads these arguments under the keys "prod_id" and
            // "prod_name".
            detailFragment.I0(bundle);
            FragmentManager fragmentManager = fragment.fragmentManager;
            d.m.b.a transaction = new d.m.b.a(fragmentManager);
            // Puts the details into R.id.Container, using the fragment manager taken from
            // RelatedProductsFragment.
            transaction.i(R.id.Container, detailFragment);
            transaction.d(null);
            transaction.f();
        }
    }
}
