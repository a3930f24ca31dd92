package app.jobs;

import app.adapter.ProductAdapter;

/**
 * Keeps the RelatedProductsFragment it was created with and declares no methods of its own.
 */
public class ProductClickListener implements ProductAdapter.ProductListener {
    public final RelatedProductsFragment listener;

    public ProductClickListener(RelatedProductsFragment listener) {
        this.listener = listener;
    }
}
