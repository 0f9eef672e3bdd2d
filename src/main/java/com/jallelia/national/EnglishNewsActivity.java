/*
 * Shows an endlessly scrolling list of news posts, fetched ten at a time from a posts endpoint.
 * onCreate wires a scroll listener that asks for further pages, then loads page 1. loadNews turns
 * each post in the JSON array reply into a map and appends it to newsList. Page 1 creates and
 * attaches the NewsAdapter, and later pages hand the same, longer list to that adapter, so page 1
 * must succeed before any later page can be applied. progress covers the first load, while
 * progressBar shows while a further page is loading.
 */
package com.jallelia.national;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.national.ddnationallivetv.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnglishNewsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    /**
     * progress is the indicator for the first load. progressBar starts invisible and is shown only
     * while later pages load.
     */
    ProgressBar progressBar, progress;
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    NewsAdapter newsAdapter;
    /**
     * This field holds only the first page number. Later page numbers arrive as the argument of
     * the scroll listener's callback.
     */
    int page = 1;
    LinearLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odia_news);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        loadingLayout = (LinearLayout) findViewById(R.id.linearr);
        progress = (ProgressBar) findViewById(R.id.progress);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    toolbar.setTitle("English News");
    toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        newsList.clear();
        // The listener decides when more rows are needed and which page number to pass. Each call
        // shows the footer progress bar and then fetches that page.
        recyclerView.setOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                progressBar.setVisibility(View.VISIBLE);
                loadNews(page);
            }
        });
        loadNews(page);
    }


    private void loadNews(final int page) {
        // With per_page=10, page N asks for the Nth block of ten posts, so page 3 asks for posts
        // 21 to 30. _embed makes the reply carry the _embedded object read below.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://prameyanews.com/wp-json/wp/v2/posts?_embed&per_page=10&page=" + page, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progress.setVisibility(View.GONE);
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty array adds nothing. On page 1, an adapter over the empty list is
                    // still attached.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String title, content, image, id, date, url;
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        JSONObject titleObj = jsonObject.getJSONObject("title");
                        JSONObject contentObj = jsonObject.getJSONObject("content");
                        title = titleObj.getString("rendered");
                        content = contentObj.getString("rendered");
                        url = jsonObject.getString("link");
                        date = jsonObject.getString("date");
                        id = jsonObject.getString("id");
                        // _embedded is required. A post without it throws and ends parsing of this
                        // page: posts already appended are kept, but the adapter step below is
                        // skipped.
                        JSONObject accurateImage = jsonObject.getJSONObject("_embedded");
                        JSONArray mediaArray = accurateImage.optJSONArray("wp:featuredmedia");
                        // Posts without a featured image keep a null image; the row then shows the
                        // bundled news drawable.
                        JSONObject mediaObj = mediaArray == null ? null : mediaArray.getJSONObject(0);
                        // An empty featured-media array makes getJSONObject(0) above throw, which
                        // ends the page the same way.
                        image = mediaObj == null ? null : mediaObj.getString("source_url");
                        // vendor_id and news_id are stored empty, and vendor_name is a fixed
                        // label. The post id read above is not stored in the map.
                        HashMap<String, String> news = new HashMap<>();
                        news.put("news_title", title);
                        news.put("news_image", image);
                        news.put("vendor_name", "Prameya News");
                        news.put("vendor_id", "");
                        news.put("news_adddate", date);
                        news.put("news_id", "");
                        news.put("news_content", content);
                        news.put("news_link", url);
                        newsList.add(news);

                    }

                    // Here page is the callback's parameter, not the field.
                    if (page == 1) {
                        newsAdapter = new NewsAdapter(getApplicationContext(), newsList);
                        recyclerView.setAdapter(newsAdapter);
                        showAd();
                    } else {
                        progress.setVisibility(View.GONE);
                        progressBar.setVisibility(View.INVISIBLE);
                        // The list passed in is the same object the adapter already holds, now
                        // with this page's posts appended.
                        newsAdapter.setNewsList(newsList);

                        // An ad follows every second page, so pages 2, 4 and 6 show one while
                        // pages 3 and 5 do not. Page 1 shows one when its adapter is created.
                        if (page % 2 == 0) {
                            showAd();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failure or timeout, both indicators are hidden and no rows are added.
                progress.setVisibility(View.GONE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("", "");
                return param;
            }
        };

        // The request gets 30 seconds, zero retries and a backoff multiplier of 1. A slow or
        // failed page therefore ends in the error callback after a single attempt.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(30),
                0,
                1));

        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    public void showAd() {
        StartAppAd.showAd(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        // The ad is requested after the superclass has handled the back press.
        super.onBackPressed();
        showAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


}
