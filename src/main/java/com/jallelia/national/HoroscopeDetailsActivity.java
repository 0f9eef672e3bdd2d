/*
 * Shows one horoscope entry passed in through the intent. Its title becomes the toolbar title, an
 * image is loaded with Glide from the images extra, and the content extra is rendered as HTML
 * below the image. Back and the toolbar arrow both simply finish the activity. The image load is
 * the only network access.
 */
package com.jallelia.national;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.national.ddnationallivetv.R;

public class HoroscopeDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope_details);
        Intent intent = getIntent();
        String title, content, url;
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("images");
        content = intent.getStringExtra("content");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        ImageView mImageView = (ImageView) findViewById(uk.co.chrisjenx.calligraphy.R.id.image);
        TextView description = (TextView) findViewById(R.id.detail);

        // Both listener methods return false, which leaves Glide to handle the outcome itself. On
        // success the image is set on the view, and on failure Glide's normal error handling
        // applies.
        Glide.with(getApplicationContext())
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(mImageView);


        description.setText(Html.fromHtml(content));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * This finishes directly, without calling the superclass.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The toolbar is assigned in onCreate before the navigation listener is attached to it.
     */
    private Toolbar toolbar;
}
