package com.jallelia.national;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.b.a.o;
import com.b.a.p;
import com.b.a.u;
import com.b.a.a.h;
import com.b.a.a.l;
import com.f.a.r;
import com.national.ddnationallivetv.R;

import org.json.JSONObject;

public class ActivityDetail extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("News Detail");
        toolbar.setTitleTextColor(-1);
        setSupportActionBar(toolbar);
        // Shows the toolbar's up arrow; the click listener below routes it to back navigation.
        f().b(true);

        postId = getIntent().getStringExtra("postId");
        title = getIntent().getStringExtra("title");
        metaValue = getIntent().getStringExtra("metaValue");
        headerView = (TextView) findViewById(R.id.header);
        contentView = (TextView) findViewById(R.id.content);
        coverImage = (ImageView) findViewById(R.id.coverpic);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Html.fromHtml throws on a null title, so callers must always pass the "title" extra.
        headerView.setText(Html.fromHtml(title));

        // The news drawable is used both while loading and when the cover URL fails; a null
        // metaValue is passed straight to the loader.
        r.a(this).a(metaValue)
                .b(R.drawable.news)
                .a(R.drawable.news)
                .a(coverImage);

        loadDetail();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    ImageView coverImage;
    String postId, title, metaValue;
    TextView headerView, contentView;

    /**
     * Posts the postId as a JSON body and fills the content view from "postContent"; failures are
     * only logged, leaving the content blank.
     */
    private void loadDetail() {
        try {
       o queue = l.a(ActivityDetail.this);
            JSONObject requestObj = new JSONObject();
            requestObj.put("postId", postId);
            requestObj.toString();
            h jsObjectRequest = new h(1, "http://m.odishareporter.in:11002/postDetails",
                    requestObj, new p.b<JSONObject>() {
                @Override
                public void a(JSONObject response) {
                    try {
                        // A missing "postContent" key throws here and is swallowed, so the header
                        // and cover still show.
                        String content = response.getString("postContent");
                        contentView.setText(Html.fromHtml(content));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new p.a_2() {
                @Override
                public void a(u error) {
                    Log.i("error :::::: ", "" + error);
                }
            });
            queue.a(jsObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
