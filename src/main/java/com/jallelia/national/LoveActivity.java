/*
 * Channel screen for live TV streams. Each tapped tile starts VideoPlay with a hard-coded stream
 * URL that setStreamUrls assigns in onCreate. When ActivityHelper reports a network,
 * loadChannelVisibility fetches a remote JSON whose "tv_status" shows or hides the live TV label
 * and whose "status" shows or hides six of the tiles; otherwise InternetActivity is started. Back
 * opens a confirmation dialog instead of leaving at once, and the options menu shares the app or
 * opens its store page.
 */
package com.jallelia.national;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jallelia.national.activity.InternetActivity;
import com.jallelia.national.activity.TVMainActivity;
import com.jallelia.national.activity.VideoPlay;
import com.national.ddnationallivetv.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoveActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * The twelve tile layouts wired to onClick in onCreate. Six of them (alankar, kalinga_tv,
     * tarang, tarang_tv, zee_kalinga, zee_sarthak) also have their visibility set by
     * loadChannelVisibility; the others keep the visibility from the layout file.
     */
    LinearLayout alankarLayout, prathnaLayout, zeeKalingaLayout, zeeSarthakLayout, tarangLayout;
    LinearLayout kanakLayout, otvLayout, kalingaTvLayout;
    LinearLayout ddOdiaLayout, newsWorldLayout, tarangTvLayout,mvcLayout ;

    /**
     * Stream addresses filled by setStreamUrls and passed to VideoPlay as the "url" extra by
     * onClick.
     */
    String alankarUrl, prathnaUrl, zeeKalingaUrl, zeeSarthakUrl, tarangUrl;
    String kanakUrl, otvUrl, kalingaTvUrl;
    String ddOdiaUrl, newsWorldUrl, tarangTvUrl, mvcUrl, prameyaUrl, sarthakTvUrl, etvUrl, liveOutUrl, news7Url;

    /**
     * Shown or hidden by the "tv_status" field of the visibility response; a tap opens
     * TVMainActivity.
     */
    TextView liveTvLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("\u0b13\u0b21\u0b3c\u0b3f\u0b06 \u0b32\u0b3e\u0b07\u0b2d \u0b1f\u0b3f\u0b2d\u0b3f");
        toolbar.setSubtitle("all tv channels are free");
        toolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);


        liveTvLabel = (TextView) findViewById(R.id.livet);
        liveTvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(LoveActivity.this, TVMainActivity.class));

            }
        });

        ActivityHelper activityHelper = new ActivityHelper(this);
        // URLs are assigned before the network check, so they are set whether or not the
        // visibility request runs.
        setStreamUrls();
        // Without a connection the visibility request is not made. This activity is not finished,
        // so it stays on the back stack under InternetActivity.
        if (activityHelper.isNetworkAvailable()) {

            // The request is queued before the layout fields below are looked up. Volley delivers
            // the response on the main thread, which cannot run the callback until onCreate
            // returns, so the fields are assigned by then.
            loadChannelVisibility();

        } else {
            startActivity(new Intent(this, InternetActivity.class));
        }

        alankarLayout = (LinearLayout) findViewById(R.id.alankar);
        ddOdiaLayout = (LinearLayout) findViewById(R.id.dd_odia);
        kalingaTvLayout = (LinearLayout) findViewById(R.id.kalinga_tv);
        kanakLayout = (LinearLayout) findViewById(R.id.kanak);
        newsWorldLayout = (LinearLayout) findViewById(R.id.news_world);
        otvLayout = (LinearLayout) findViewById(R.id.otv);
        prathnaLayout = (LinearLayout) findViewById(R.id.prathna);
        tarangLayout = (LinearLayout) findViewById(R.id.tarang);
        tarangTvLayout = (LinearLayout) findViewById(R.id.tarang_tv);
        zeeKalingaLayout = (LinearLayout) findViewById(R.id.zee_kalinga);
        zeeSarthakLayout = (LinearLayout) findViewById(R.id.zee_sarthak);
        mvcLayout = (LinearLayout) findViewById(R.id.mvc);

        // The activity itself listens on all twelve tiles; onClick tells them apart by view id.
        alankarLayout.setOnClickListener(this);
        ddOdiaLayout.setOnClickListener(this);
        kalingaTvLayout.setOnClickListener(this);
        kanakLayout.setOnClickListener(this);
        newsWorldLayout.setOnClickListener(this);
        otvLayout.setOnClickListener(this);
        prathnaLayout.setOnClickListener(this);
        tarangLayout.setOnClickListener(this);
        tarangTvLayout.setOnClickListener(this);
        zeeKalingaLayout.setOnClickListener(this);
        zeeSarthakLayout.setOnClickListener(this);
        mvcLayout.setOnClickListener(this);



    }


    /**
     * Each matching case starts VideoPlay with that tile's URL in the "url" extra; the alankar,
     * prathna, tarang, tarang_tv and Sarthak_TV cases call onStreamStart first. For example,
     * tapping the view with id kanak starts VideoPlay with kanakUrl. Ids with no case fall to
     * default and do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {

            case R.id.alankar:

                onStreamStart();
                intent = new Intent(getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", alankarUrl);
                startActivity(intent);
                break;

            case R.id.dd_odia:

                intent = new Intent(getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", ddOdiaUrl);
                startActivity(intent);
                break;

            case R.id.kalinga_tv:

                intent = new Intent(getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", kalingaTvUrl);
                startActivity(intent);
                break;

            case R.id.kanak:

                intent = new Intent(getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", kanakUrl);
                startActivity(intent);
                break;

            case R.id.news_world:

                intent = new Intent(getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", newsWorldUrl);
                startActivity(intent);
                break;

            case R.id.otv:

                intent = new Intent(getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", otvUrl);
                startActivity(intent);
                break;

            case R.id.prathna:

                onStreamStart();
                intent = new Intent(getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", prathnaUrl);
                startActivity(intent);
                break;

            case R.id.zee_kalinga:

                intent = new Intent(getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", zeeKalingaUrl);
                startActivity(intent);
                break;
            case R.id.zee_sarthak:

                intent = new Intent(getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", zeeSarthakUrl);
                startActivity(intent);
                break;

            case R.id.tarang:

                onStreamStart();
                intent = new Intent(getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", tarangUrl);
                startActivity(intent);
                break;
            case R.id.tarang_tv:

                onStreamStart();
                intent = new Intent(getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", tarangTvUrl);
                startActivity(intent);
                break;

            case R.id.mvc:

                intent = new Intent(getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", mvcUrl);
                startActivity(intent);
                break;

            case R.id.Prameya:

                intent = new Intent(getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", prameyaUrl);
                startActivity(intent);
                break;

            case R.id.Sarthak_TV:

                onStreamStart();
                intent = new Intent(getApplicationContext(), VideoPlay.class);
                intent.putExtra("url", sarthakTvUrl);
                startActivity(intent);
                break;



            default:
                break;
        }
    }

    /**
     * super is never called, so back only opens a confirmation dialog. OK dismisses the dialog and
     * finishes the activity; cancel only dismisses it.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom);
        dialog.setTitle("Do you want to close this app ?");

        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        Button cancleButton = (Button) dialog.findViewById(R.id.dialogButtoncancle);
        LinearLayout banner_ad = (LinearLayout) dialog.findViewById(R.id.banner_full);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View sda) {
                dialog.dismiss();
                LoveActivity.this.finish();
            }
        });
        cancleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View sda) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    /**
     * Handles the share and rate items, then returns the result of super even for the items
     * handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case R.id.nav_share:

                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "");
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);

                break;
            case R.id.nav_send:
                String appPackageName = getApplicationContext().getPackageName();
                try {
                    // The market: URI opens the store app. If no activity can handle it, the
                    // ActivityNotFoundException leads to the https store page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;

        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows a "Loading..." dialog and GETs a JSON object with "status" and "tv_status". A
     * tv_status of "yes" shows liveTvLabel and any other value hides it; then a status of "yes"
     * shows the six remote-controlled tiles, while "required" or any other value hides the same
     * six. Every path dismisses the dialog.
     */
    private void loadChannelVisibility() {

        final ProgressDialog loading = new ProgressDialog(this);
        loading.setMessage("Loading...");
        loading.show();
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, "http://backend.example/tvonline/halchalodisha_oriya_tv.json",  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                loading.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    String status=obj.getString("status");
                    // Both keys are read before any visibility change, so if either is missing
                    // getString throws and the catch leaves every view as it was, only dismissing
                    // the dialog.
                    String tv_status=obj.getString("tv_status");
                        if(tv_status.equals("yes")){
                            liveTvLabel.setVisibility(View.VISIBLE);
                            loading.dismiss();
                        }else {
                            liveTvLabel.setVisibility(View.GONE);
                            loading.dismiss();
                        }
                    // Example: {"status":"required","tv_status":"yes"} shows the label but hides
                    // the six tiles; the "required" branch and the final else make the same
                    // changes.
                    if(status.equals("yes")){

                        alankarLayout.setVisibility(View.VISIBLE);
                       kalingaTvLayout.setVisibility(View.VISIBLE);
                        tarangLayout.setVisibility(View.VISIBLE);
                        tarangTvLayout.setVisibility(View.VISIBLE);
                        zeeKalingaLayout.setVisibility(View.VISIBLE);
                        zeeSarthakLayout.setVisibility(View.VISIBLE);
                        loading.dismiss();
                    }
                    else if(status.equals("required"))
                    {

                        alankarLayout.setVisibility(View.GONE);
                        kalingaTvLayout.setVisibility(View.GONE);
                        tarangLayout.setVisibility(View.GONE);
                        tarangTvLayout.setVisibility(View.GONE);
                        zeeKalingaLayout.setVisibility(View.GONE);
                        zeeSarthakLayout.setVisibility(View.GONE);
                        loading.dismiss();

                    }
                    else {
                        alankarLayout.setVisibility(View.GONE);
                        kalingaTvLayout.setVisibility(View.GONE);
                        tarangLayout.setVisibility(View.GONE);
                        tarangTvLayout.setVisibility(View.GONE);
                        zeeKalingaLayout.setVisibility(View.GONE);
                        zeeSarthakLayout.setVisibility(View.GONE);
                        loading.dismiss();
                    }

                } catch (Exception e) {
                    loading.dismiss();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // A network failure hides only the label; the six tiles keep the visibility from the
            // layout file.
            @Override
            public void onErrorResponse(VolleyError error) {

                loading.dismiss();
                liveTvLabel.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
            // Sends a form Content-Type header with the GET; the request carries no body.
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };      // Adding request to request queue

        com.android.volley.toolbox.Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Assigns every stream URL field. It is called only from onCreate.
     */
    void setStreamUrls() {

         // Each value is an HLS playlist address ending in .m3u8, passed to VideoPlay as it
         // stands.
         alankarUrl = "https://ddqrw22m7m37q.cloudfront.net/smartstream-us/alankartvmbr/alankartvmbr.smil/playlist.m3u8";
         prathnaUrl = "https://ddqrw22m7m37q.cloudfront.net/smartstream-us/prarthanaodiambr/prarthanaodiambr.smil/playlist.m3u8";
         zeeKalingaUrl = "https://m-c04-j2apps.s.llnwi.net/hls/7001.Kalinga.in.m3u8";
         zeeSarthakUrl = "http://jiotv.live.cdn.jio.com/Sarthak_TV/Sarthak_TV.m3u8";
         tarangUrl = "https://ddqrw22m7m37q.cloudfront.net/smartstream-us/tarangmusicmbr/tarangmusicmbr.smil/playlist.m3u8";

         kanakUrl = "http://jiotv.live.cdn.jio.com/Kanak_TV/Kanak_TV.m3u8";
         otvUrl = "http://jiotv.live.cdn.jio.com/OTV_Odisha_TV/OTV_Odisha_TV.m3u8";
         kalingaTvUrl = "http://jiotv.live.cdn.jio.com/Kalinga_TV/Kalinga_TV.m3u8";

         ddOdiaUrl = "http://jiotv.live.cdn.jio.com/DD_Oriya/DD_Oriya.m3u8";
         newsWorldUrl = "http://jiotv.live.cdn.jio.com/News_World_Odisha/News_World_Odisha.m3u8";
         tarangTvUrl = "https://ddqrw22m7m37q.cloudfront.net/smartstream-us/tarangtvmbr/tarangtvmbr.smil/playlist.m3u8";

         mvcUrl ="http://gmkd57vernxo-hls-live.wmncdn.net/mbctv/live.stream/chunks.m3u8";
         prameyaUrl="http://jiotv.live.cdn.jio.com/Prameya_News_7/Prameya_News_7.m3u8";
         sarthakTvUrl="http://wearelive.livebox.co.in/naxatratvhls/Naxatratv.m3u8";
         etvUrl="https://etv-jallelia.akamaized.net/i/n18odia_1@179753/index_5_av-p.m3u8";
         liveOutUrl="https://wearelive.livebox.co.in/liveouthls/livein_720.m3u8";
         news7Url="http://news7.mycast.in/encode/news7/chunks.m3u8";

    }

    void onStreamStart() {
    }
}
