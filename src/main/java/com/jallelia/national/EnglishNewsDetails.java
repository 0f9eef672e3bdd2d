/*
 * Shows a single news article built entirely from the launching intent's extras: vendor name,
 * date, HTML title and content, and an optional image URL. No request is made for the text, so the
 * progress bar is hidden as soon as the views are filled. Both back and the toolbar arrow go
 * through onBackPressed, which also calls the ad library's back-press hook.
 */
package com.jallelia.national;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;
import com.national.ddnationallivetv.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class EnglishNewsDetails extends AppCompatActivity {
    ImageView imageView;
    TextView urlView, dateView, titleView, contentView;
    String newsId;
    Toolbar toolbar;
    LinearLayout layout;
    private ActivityHelper helper;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
       layout = (LinearLayout) findViewById(R.id.lin);
        helper = new ActivityHelper(this);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("News Details");
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        urlView = (TextView) findViewById(R.id.url);
        imageView = (ImageView) findViewById(R.id.img);
        contentView = (TextView) findViewById(R.id.datt);
        titleView = (TextView) findViewById(R.id.ent_txt_id);
        dateView = (TextView) findViewById(R.id.time_date);

        newsId = getIntent().getStringExtra("news_id");
        String vendorName = getIntent().getStringExtra("vendor_name");
        String title = getIntent().getStringExtra("title");
        String metaValue = getIntent().getStringExtra("metaValue");
        String date = getIntent().getStringExtra("date");
        String content = getIntent().getStringExtra("content");
        dateView.setText(date);
        urlView.setText(vendorName);
        // From Android N onward, the flag-taking fromHtml is used with compact mode, which
        // separates block elements with single line breaks. Older versions only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            titleView.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT));
        } else {
            titleView.setText(Html.fromHtml(title));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            contentView.setText(Html.fromHtml(content));
        }
        // The image is optional. With no metaValue extra, the view keeps whatever the layout gives
        // it.
        if (metaValue != null) {
            Picasso.with(getApplicationContext()).load(metaValue).into(imageView);
        }

        // All text has been set synchronously above, so the indicator is hidden right away even
        // though the image may still be loading.
        progressBar.setVisibility(View.GONE);


    }

    @Override
    public void onBackPressed() {
        // The ad library's back hook runs after the activity has been told to finish.
        super.onBackPressed();
        finish();
        showAdOnBack();
    }

    public void showAdOnBack() {
        StartAppAd.onBackPressed(getApplicationContext());
    }
}
