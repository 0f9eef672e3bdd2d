/*
 * Adapter for TVMainActivity that reads the activity's channels list directly by position. It
 * shows each name on a row with random background and text colours. A tap opens
 * VideoListingActivity with the entry's url and key, but only when the url contains ".json"; other
 * rows ignore taps.
 */
package com.jallelia.national.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallelia.national.activity.TVMainActivity;
import com.jallelia.national.activity.VideoListingActivity;
import com.national.ddnationallivetv.R;

import java.util.Random;

public class ChannelAdapter extends BaseAdapter {

    TVMainActivity activity;

    public ChannelAdapter(TVMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows channels as it is now; the ListView sees a change only after the
        // adapter is notified or replaced.
        return activity.channels.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // For a recycled row, this fresh holder is swapped for the one stored in the view's tag,
        // so the views found at inflation are reused.
        ChannelAdapter.LiveChannelViewHolder holder = new ChannelAdapter.LiveChannelViewHolder();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.live_streamming_cell, null);
            holder.hlineView = (TextView) convertView.findViewById(R.id.hline);
            holder.tvView = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ChannelAdapter.LiveChannelViewHolder) convertView.getTag();
        }


        // The holder's data fields are overwritten on every bind, and the click listener below
        // reads them from this same holder, so a tap uses the current position's entry.
        holder.title = activity.channels.get(position).name;
        holder.url = activity.channels.get(position).url;
        holder.key = activity.channels.get(position).key;
        holder.hlineView.setText(holder.title);

        // Each colour channel is drawn from 0..255 at full alpha, so a row's colours change every
        // time it is bound, including on scroll.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        holder.tvView.setBackgroundColor(color);

        Random rndText = new Random();
        int colorText = Color.argb(255, rndText.nextInt(256), rndText.nextInt(256), rndText.nextInt(256));
        holder.tvView.setTextColor(colorText);
        final LiveChannelViewHolder clickHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For example, a url ending in "list.json" opens the listing with its key, while a
                // url with no ".json" in it does nothing.
                if (clickHolder.url.contains(".json")) {
                    Intent intent = new Intent(activity.getApplicationContext(), VideoListingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra("live_url", clickHolder.url);
                    intent.putExtra("key", clickHolder.key);
                    activity.startActivity(intent);
                }

            }
        });

        return convertView;
    }

    private static class LiveChannelViewHolder {
        TextView hlineView;
        TextView tvView;
        String title;
        String url;
        String key;
    }

}
