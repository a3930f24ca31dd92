/*
 * Stores the RelatedProductsFragment given to its constructor; it adds no other behaviour to
 * ProductAdapter.ProductListener.
 */
package app.jobs;

import app.adapter.ProductAdapter;

public class ProductClickListener implements ProductAdapter.ProductListener {
    public final RelatedProductsFragment fragment;

    public ProductClickListener(RelatedProductsFragment fragment) {
        this.fragment = fragment;
    }
}
