/*
 * Adapter that shows OdiaVideoActivity's channels list. Each row shows the entry's name, and a tap
 * starts VideoPlay with its url and title. Because it reads the activity's public list by position
 * on every call, it shows whatever the list holds when the ListView asks.
 */
package com.jallelia.national.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallelia.national.activity.OdiaVideoActivity;
import com.jallelia.national.activity.VideoPlay;
import com.national.ddnationallivetv.R;

public class OdiaChannelAdapter extends BaseAdapter {

    OdiaVideoActivity activity;

    public OdiaChannelAdapter(OdiaVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.channels.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // For a recycled row, this new holder is replaced by the one stored in the view's tag.
        OdiaChannelViewHolder holder = new OdiaChannelViewHolder();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_odia_live_streamming_cell, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            // The title id comes from the calligraphy library's R class, so the row layout's title
            // view must carry that same id.
            holder.titleView = (TextView) convertView.findViewById(uk.co.chrisjenx.calligraphy.R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (OdiaChannelViewHolder) convertView.getTag();
        }

        // The holder's fields are rebound for this position on every call.
        holder.title = activity.channels.get(position).name;
        holder.url = activity.channels.get(position).url;
        holder.logoUrl = activity.channels.get(position).logoUrl;
        holder.titleView.setText(holder.title);

        // The final alias lets the listener read the holder. A recycled row's holder is rebound
        // and its listener replaced in the same call, so a tap uses that row's current url and
        // title.
        final OdiaChannelViewHolder channelViewHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity.getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", channelViewHolder.url);
                intent.putExtra("title", channelViewHolder.title);
                // FLAG_ACTIVITY_NEW_TASK goes with an intent built on the application context; the
                // launch itself still goes through the activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

            }
        });

        return convertView;
    }

    private static class OdiaChannelViewHolder {

        ImageView imageView;
        TextView titleView;
        String title;
        String url;
        String logoUrl;
    }

}
