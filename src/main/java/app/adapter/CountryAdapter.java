/*
 * Lists Country entries as "name, code" rows and hands a tap on a row to CountryClickListener,
 * which opens sign-up with that country. The name goes through MyApplication.capitalize, whose
 * instance is fetched once when the adapter is built.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Country;

import com.online.shoppingqatar.MyApplication;
import com.online.shoppingqatar.R;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter {

    /**
     * May be null, which gives zero rows; the constructor keeps the caller's list rather than a
     * copy.
     */
    public ArrayList<Country> countries;
    public Context context;
    public MyApplication app;

    public CountryAdapter(Context context, ArrayList<Country> countries){
        this.countries = countries;
        this.context = context;
        this.app = MyApplication.getInstance();
    }

    @Override
    public int getItemCount() {
        return countries != null ? countries.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final CountryViewHolder holder = (CountryViewHolder) viewHolder;

        final Country country = countries.get(position);

        // For a country with name n and code c, the row reads capitalize(n), then ", ", then c; a
        // null code prints as "null".
        holder.name.setText(app.capitalize(country.name)+", "+country.code);

        // The whole row (rootLayout) takes the tap, not only the text.
        holder.root.setOnClickListener(new CountryClickListener(this, country));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country, parent, false);
        return new CountryViewHolder(view);
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    public static class CountryViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public LinearLayout root;

        public CountryViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.text);
            root = (LinearLayout) view.findViewById(R.id.rootLayout);

        }

    }
}
