/*
 * Reads the listing URL and title from the launching intent and fetches that URL with Volley. The
 * response is parsed by TVMainActivity.readItems into the videos list, and then a VideoAdapter is
 * set with the key. A network error or malformed JSON ends in a "No Data Found" toast with no
 * adapter set.
 */
package com.jallelia.national.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jallelia.national.adapter.MediaItem;
import com.jallelia.national.adapter.VideoAdapter;
import com.national.ddnationallivetv.R;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Lists the videos of the "live_url" extra through VideoAdapter, titled with the "key" extra.
 */
public class VideoListingActivity extends AppCompatActivity {

    private ListView listView;
    private String key;
    public ArrayList<MediaItem> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_listing);

        String liveUrl = getIntent().getStringExtra("live_url");
        // key is kept in a field because the response callback later passes it to VideoAdapter, in
        // addition to using it as the toolbar title here.
        key = getIntent().getStringExtra("key");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(key);

        listView = findViewById(R.id.list_videos);
        loadVideos(liveUrl);
    }

    private void loadVideos(String url) {
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Parsing appends to videos. One request is made per onCreate, so the list is
                    // filled once per activity instance.
                    TVMainActivity.readItems(response, videos);
                    listView.setAdapter(new VideoAdapter(VideoListingActivity.this, key));
                } catch (JSONException e) {
                    Toast.makeText(VideoListingActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(VideoListingActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(this).add(request);
    }
}
