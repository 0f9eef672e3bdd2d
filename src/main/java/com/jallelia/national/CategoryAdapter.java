/*
 * Binds a list of category maps to RecyclerView rows. Each row shows the name as text and the
 * image URL loaded through Picasso. A tap starts HoroscopeEnglishDetailsActivity with that row's
 * id, name and image, plus the language given to the adapter. The adapter keeps the caller's list
 * by reference and reads it on every bind and count.
 */
package com.jallelia.national;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.national.ddnationallivetv.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List adapter for horoscope category maps keyed "cat_name", "cat_id" and "cat_img"; a tap opens
 * HoroscopeEnglishDetailsActivity.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Context context;
    private ArrayList<HashMap<String, String>> categories;
    private String lang;

    public CategoryAdapter(Context context, ArrayList<HashMap<String, String>> categories, String lang) {
        this.context = context;
        this.categories = categories;
        this.lang = lang;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // The map is final so the click listener below can capture it. The listener is set again
        // on every bind, so a recycled row view opens the category it now shows rather than an
        // earlier one.
        final HashMap<String, String> category = categories.get(position);
        holder.title.setText(category.get("cat_name"));
        Picasso.with(context).load(category.get("cat_img")).into(holder.image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map's "cat_name" value travels under the extra key "cat_title". The id and
                // image keep the same names they have in the map.
                Intent intent = new Intent(context, HoroscopeEnglishDetailsActivity.class);
                intent.putExtra("cat_id", category.get("cat_id"));
                intent.putExtra("cat_title", category.get("cat_name"));
                intent.putExtra("cat_img", category.get("cat_img"));
                intent.putExtra("language", lang);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the shared list, so an empty list shows no rows.
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in R.layout.item_list, or findViewById returns null and setText
            // or Picasso fails on bind.
            image = itemView.findViewById(R.id.iv_cat_img);
            title = itemView.findViewById(R.id.tv_cat_title);
        }
    }
}
