/*
 * Shows one news post. The title and cover image come from the launching intent and appear at
 * once. The body is fetched afterwards by posting the stored post id to a details endpoint, and it
 * is filled in when the reply arrives. onCreate reads the extras and binds the views before
 * calling loadDetail, because the reply handler writes into contentView. A failed or malformed
 * reply leaves the body empty and is only logged.
 */
package com.jallelia.national;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.national.ddnationallivetv.R;

import org.json.JSONObject;

public class ActivityDetail extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("News Detail");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        postId = getIntent().getStringExtra("postId");
        title = getIntent().getStringExtra("title");
        metaValue = getIntent().getStringExtra("metaValue");
        headerView = (TextView) findViewById(R.id.header);
        contentView = (TextView) findViewById(R.id.content);
        coverImage = (ImageView) findViewById(R.id.coverpic);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // The title is parsed as HTML, so any tags and entities in it are rendered rather than
        // shown literally.
        headerView.setText(Html.fromHtml(title));

        // The news drawable fills the view while the image loads, and it stays there if loading
        // fails.
        Picasso.with(this).load(metaValue)
                .placeholder(R.drawable.news)
                .error(R.drawable.news)
                .into(coverImage);

        // This call must follow the view lookups and the reading of postId, since the request
        // sends postId and its reply handler writes to contentView.
        loadDetail();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * These fields are set once in onCreate from the intent and the layout. loadDetail and its
     * callbacks read them later.
     */
    ImageView coverImage;
    String postId, title, metaValue;
    TextView headerView, contentView;

    /**
     * Sends a JSON object holding the postId as a POST body through Volley. Volley delivers the
     * reply on the main thread, where its postContent field is rendered as HTML into the body
     * view. If the reply has no postContent, the listener throws, the exception is only printed,
     * and the body stays blank.
     */
    private void loadDetail() {
        try {
       RequestQueue queue = Volley.newRequestQueue(ActivityDetail.this);
            JSONObject requestObj = new JSONObject();
            requestObj.put("postId", postId);
            requestObj.toString();
            JsonObjectRequest jsObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://m.odishareporter.in:11002/postDetails",
                    requestObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String content = response.getString("postContent");
                        contentView.setText(Html.fromHtml(content));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and server errors are only logged. Nothing is shown to the user.
                    Log.i("error :::::: ", "" + error);
                }
            });
            queue.add(jsObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
