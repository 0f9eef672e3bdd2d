/*
 * Shows a list of string maps as grid cards with a title and an image, and opens a detail screen
 * when a card is tapped. The fragment passes its list to the constructor, and RecyclerView's
 * create and bind calls forward to the public createHoroscopeViewHolder and bindHoroscopeItem.
 * Each map is read by the keys cat_titles, link and content. The adapter keeps the caller's list
 * reference without copying it, so the adapter and its owner share one list.
 */
package com.jallelia.national;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.national.ddnationallivetv.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HoroscopeAdapter extends RecyclerView.Adapter {

    /**
     * Used both to start Glide image loads and to launch the detail activity.
     */
    private Context context;
    private ArrayList<HashMap<String, String>> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHoroscopeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is declared with a raw type, so the holder must be cast. Every holder comes
        // from createHoroscopeViewHolder, so the cast holds.
        bindHoroscopeItem((HoroscopeViewHolder) holder, position);
    }

    public HoroscopeAdapter(Context context, ArrayList<HashMap<String, String>> items){
        this.context = context;
        this.items = items;
    }

    public HoroscopeViewHolder createHoroscopeViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new HoroscopeViewHolder(view);
    }

    public void bindHoroscopeItem(HoroscopeViewHolder holder, final int position) {

        // Values are looked up by key, and a missing key yields null. The link check below handles
        // that case for the image.
        final String title = items.get(position).get("cat_titles");
        final String metaValue = items.get(position).get("link");


        // The title arrives as HTML-rendered feed text, so its markup is parsed into styled text.
        holder.title.setText(Html.fromHtml(title));

        if (metaValue != null) {

            // Both listener callbacks return false, so Glide still applies the loaded image or its
            // own error handling to the target.
            Glide.with(context)
                    .load(metaValue)
                    .listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(holder.image);
        }
        else{
            // Shows a toast each time a row without a link is bound.
            Toast.makeText(context, "No Image", Toast.LENGTH_SHORT).show();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the row's three map entries to the detail screen under the extras
                // title, images and content.
                Intent intent = new Intent(context, HoroscopeDetailsActivity.class);
                intent.putExtra("title", items.get(position).get("cat_titles"));
                intent.putExtra("images", items.get(position).get("link"));
                intent.putExtra("content", items.get(position).get("content"));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HoroscopeViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public ImageView image;

        public HoroscopeViewHolder(View itemView) {
            super(itemView);
            // Looks up the row layout's image and title views once, so each bind reuses them.
            image = (ImageView) itemView.findViewById(R.id.iv_cat_img);
            title = itemView.findViewById(R.id.tv_cat_title);
        }
    }
}
