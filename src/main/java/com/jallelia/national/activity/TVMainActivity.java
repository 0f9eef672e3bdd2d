/*
 * Fetches the live channel feed with a Volley GET and parses it into the public channels list with
 * readItems. It then sets a ChannelAdapter on the list view, all inside the response callback. A
 * network error or malformed JSON only shows a "No Data Found" toast and sets no adapter.
 * readItems is static and package-visible so VideoListingActivity parses its listing with the same
 * code.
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
import com.jallelia.national.adapter.ChannelAdapter;
import com.jallelia.national.adapter.MediaItem;
import com.national.ddnationallivetv.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the live TV channels of the R.string.live_path feed through ChannelAdapter.
 */
public class TVMainActivity extends AppCompatActivity {

    private ListView listView;
    /**
     * Filled by readItems in the response callback. The adapter is built with only the activity as
     * its argument, not this list.
     */
    public ArrayList<MediaItem> channels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvmain);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns this toolbar only because setSupportActionBar ran on the
        // line before.
        getSupportActionBar().setTitle("Live TV");

        listView = findViewById(R.id.list_channels);
        loadChannels();
    }

    private void loadChannels() {
        StringRequest request = new StringRequest(Request.Method.GET, getString(R.string.live_path), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    readItems(response, channels);
                    // The adapter is set only when parsing finishes without an exception. If
                    // readItems throws partway, the entries added before the bad one stay in
                    // channels but nothing is shown.
                    listView.setAdapter(new ChannelAdapter(TVMainActivity.this));
                } catch (JSONException e) {
                    Toast.makeText(TVMainActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TVMainActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created for each load.
        Volley.newRequestQueue(this).add(request);
    }

    /** Adds the feed's "result" entries (Name, url, key) to items; VideoListingActivity reads its listing the same way. */
    static void readItems(String response, ArrayList<MediaItem> items) throws JSONException {
        // The top level must be an object holding a "result" array. For example,
        // {"result":[{"Name":"A","url":"u"}]} adds one item with name "A" and url "u".
        JSONArray array = new JSONObject(response).getJSONArray("result");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            MediaItem item = new MediaItem();
            item.name = object.getString("Name");
            item.url = object.getString("url");
            // optString tolerates a missing "key". A missing "Name" or "url" throws JSONException,
            // which stops the loop at that entry.
            item.key = object.optString("key");
            items.add(item);
        }
    }
}
