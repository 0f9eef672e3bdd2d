/*
 * Adapter for VideoListingActivity's videos list. Each row is inflated fresh and shows the entry's
 * name with random colours. A tap starts VideoPlay with that entry's url and title.
 */
package com.jallelia.national.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallelia.national.activity.VideoListingActivity;
import com.jallelia.national.activity.VideoPlay;
import com.national.ddnationallivetv.R;

import java.util.Random;

public class VideoAdapter extends BaseAdapter {

    VideoListingActivity activity;
    String label;

    public VideoAdapter(VideoListingActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public int getCount() {
        return activity.videos.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * The annotation silences lint's warning about inflating without reusing convertView, which
     * this method does on every call.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // The holder is never stored as a tag; it lives only in this call and in the click
        // listener that captures it.
        VideoAdapter.VideoListViewHolder holder = new VideoAdapter.VideoListViewHolder();

        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is overwritten with a newly inflated row, so every call returns a fresh view
        // for its position.
        convertView = inflater.inflate(R.layout.live_streamming_cell, null);
        holder.hlineView = (TextView) convertView.findViewById(R.id.hline);
        holder.tvView = (TextView) convertView.findViewById(R.id.tv);


        holder.title = activity.videos.get(position).name;
        holder.url = activity.videos.get(position).url;
        holder.hlineView.setText(holder.title);

        // Each colour channel is drawn from 0..255 at full alpha, so a row gets new colours every
        // time it is built.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        holder.tvView.setBackgroundColor(color);

        Random rndText = new Random();
        int colorText = Color.argb(255, rndText.nextInt(256), rndText.nextInt(256), rndText.nextInt(256));
        holder.tvView.setTextColor(colorText);

        // The listener captures the effectively final local holder, so each row plays what was
        // bound when it was built; for example, position 2 plays videos.get(2).url under its name.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity.getApplicationContext(), VideoPlay.class);

                intent.putExtra("url", holder.url);
                intent.putExtra("title", holder.title);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

            }
        });

        return convertView;
    }

    private static class VideoListViewHolder {
        TextView hlineView;
        TextView tvView;
        String title;
        String url;
    }
}
