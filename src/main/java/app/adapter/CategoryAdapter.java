/*
 * Binds a list of CategoryItem to rows showing a name and an image, and turns a tap on a row's
 * image into a search through CategoryClickListener. The adapter holds the context and a
 * searchParams list that every row's listener reuses, so each click replaces whatever the previous
 * click left in it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CategoryItem;
import app.model.SearchParam;

import com.online.shoppingqatar.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * May be null, which gives zero rows; the constructor keeps the caller's list itself, not a
     * copy.
     */
    public ArrayList<CategoryItem> categories;
    /**
     * Shared by all rows' click listeners; it starts empty and is cleared and refilled on each
     * click.
     */
    public ArrayList<SearchParam> searchParams;
    public Context context;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> categories){
        this.searchParams = new ArrayList<>();
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CategoryViewHolder.
        final CategoryViewHolder holder = (CategoryViewHolder) viewHolder;

        final CategoryItem category = categories.get(position);

        holder.name.setText(category.name);

        // A non-empty image string is passed on with the launcher icon as fallback, while an empty
        // one passes R.mipmap.ic_launcher directly; a null image throws on equals.
        if (!category.image.equals("")) {
            if (!category.image.isEmpty()) {
                b.o.a.x requestCreator = b.o.a.t.g(this.context).e(category.image);
                requestCreator.c(R.mipmap.ic_launcher);
                requestCreator.b(holder.image, null);
            } else {
                b.o.a.t.g(this.context).d(R.mipmap.ic_launcher).b(holder.image, null);
            }
        } else {
            b.o.a.t.g(this.context).d(R.mipmap.ic_launcher).b(holder.image, null);
        }

        // Only the image reacts to taps, not the name or the rest of the row.
        holder.image.setOnClickListener(new CategoryClickListener(this, category));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.z {

        public ImageView image;
        public TextView name;

        public CategoryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.text);

        }

    }
}
