/*
 * Binds news entries, each a string map, to card rows showing an image, title, source and date,
 * and opens a detail screen when a card is tapped. RecyclerView's create and bind calls forward to
 * createNewsViewHolder and bindNewsItem. setNewsList swaps in a new list and redraws all rows.
 * Images load through Picasso while a progress bar shows; the bar is hidden on success or failure,
 * and failure falls back to a bundled drawable.
 */
package com.jallelia.national;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.national.ddnationallivetv.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private Context context;
    private ArrayList<HashMap<String, String>> newsList;

    @Override
    public NewsAdapter.NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(NewsAdapter.NewsViewHolder holder, int position) {
        bindNewsItem(holder, position);
    }

    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * from the new data.
     */
    public void setNewsList(ArrayList<HashMap<String, String>> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    public NewsViewHolder createNewsViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.news, parent, false);
        return new NewsViewHolder(view);
    }

    public void bindNewsItem(final NewsViewHolder holder, int position) {
        final String vendor_name = newsList.get(position).get("vendor_name");
        final String newId = newsList.get(position).get("news_id");
        final String title = newsList.get(position).get("news_title");
        final String metaValue = newsList.get(position).get("news_image");
        final String date = newsList.get(position).get("news_adddate");
        final String content = newsList.get(position).get("news_content");

        // news_adddate must contain a 'T'. split cuts at every 'T'; the first piece is the day and
        // the second is the time. For 'aTb' the date line reads 'Date and Time a b', and any third
        // piece is dropped.
        final String[] dateParts = date.split("T");

        final String day = dateParts[0];
        final String time = dateParts[1];


        // With no image URL, the row shows the bundled news drawable.
        if ((metaValue != null)) {
            // Both outcomes hide the progress bar, so the spinner ends whether the load succeeds
            // or fails.
            Picasso.with(context).load(metaValue)
                    .into(holder.image,new com.squareup.picasso.Callback(){

                        @Override
                        public void onSuccess() {
                            holder.progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            holder.progress.setVisibility(View.GONE);
                            // On a load error, the bundled news drawable replaces the failed
                            // remote image.
                            Picasso.with(context).load(R.drawable.news).into(holder.image);
                        }
                    });
        } else {
            holder.progress.setVisibility(View.GONE);
            Picasso.with(context).load(R.drawable.news).into(holder.image);
        }

        holder.vendor.setText(vendor_name);
        holder.title.setText(Html.fromHtml(title));
        holder.date.setText("Date and Time " + day + " " + time);
        // Text colours are forced to black on every bind rather than left to the layout.
        holder.date.setTextColor(Color.BLACK);
        holder.title.setTextColor(Color.BLACK);
        holder.vendor.setTextColor(Color.BLACK);

        // Taps register on the inner container view, not on the whole row view.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EnglishNewsDetails.class);
                // NEW_TASK lets the start succeed when the context is not an activity, such as an
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("vendor_name", vendor_name);
                intent.putExtra("title", title);
                // The extras carry the values captured at bind time, and the date is rebuilt as
                // the day, a space and the time.
                intent.putExtra("metaValue", metaValue);
                intent.putExtra("date", day + " " + time);
                intent.putExtra("content", content);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title, vendor, date;
        ProgressBar progress;
        LinearLayout container;

        public NewsViewHolder(View itemView) {
            super(itemView);
            // Looks up the row's views once, so each bind reuses them.
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.ent_txt_id);
            date = itemView.findViewById(R.id.datt);
            vendor = itemView.findViewById(R.id.txt1);
            progress = itemView.findViewById(R.id.progressBar);
            container = itemView.findViewById(R.id.linearlayout1);
        }
    }
}
