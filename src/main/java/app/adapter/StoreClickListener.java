/*
 * Opens StoreViewFragment for the tapped store, passing its id and name, through the fragment
 * manager of the FavouriteStoreFragment held by the adapter's listener. Nothing happens while the
 * adapter has no listener.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.jobs.FavouriteStoreFragment;
import app.jobs.StoreViewFragment;
import app.model.Store;

import com.online.shoppingqatar.R;

public class StoreClickListener implements View.OnClickListener {
    public final StoreAdapter adapter;
    public final Store store;
    public final int position;

    public StoreClickListener(StoreAdapter adapter, Store store, int position) {
        this.adapter = adapter;
        this.store = store;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StoreAdapter.StoreListener listener = adapter.listener;
        // The listener must be a FavouriteStoreFragment.StoreListFragmentListener; any other
        // StoreListener makes the cast below throw.
        if (listener != null) {
            // Opens the store's page in place of the current screen
            FavouriteStoreFragment fragment = ((FavouriteStoreFragment.StoreListFragmentListener) listener).fragment;
            d.m.b.l storeFragment = new StoreViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("store_id", store.id);
            bundle.putString("store_name", store.name);
            storeFragment.I0(bundle);
            FragmentManager fragmentManager = fragment.fragmentManager;
            d.m.b.a transaction = new d.m.b.a(fragmentManager);
            transaction.i(R.id.Container, storeFragment);
            transaction.d(null);
            transaction.f();
        }
    }
}
