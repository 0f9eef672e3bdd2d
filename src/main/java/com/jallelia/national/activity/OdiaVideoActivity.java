/*
 * Lists channels fetched from a JSON feed and hands the chosen one to VideoPlay through
 * OdiaChannelAdapter. onCreate sends two independent Volley requests. One is a status feed that
 * shows or hides a button leading to TVMainActivity. The other is loadChannels, which parses the
 * channel list into the public channels list that the adapter reads by position. A Load text
 * button reruns loadChannels after a failure, and every load outcome ends with an interstitial ad;
 * without a connection, InternetActivity is opened instead.
 */
package com.jallelia.national.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jallelia.national.EnglishActivity;
import com.jallelia.national.adapter.MediaItem;
import com.jallelia.national.adapter.OdiaChannelAdapter;
import com.national.ddnationallivetv.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OdiaVideoActivity extends AppCompatActivity {

    private ListView trackList;
    TextView loadButton;
    TextView liveTvText;
    LinearLayout liveTvButton;

    /**
     * Scratch reference used while building entries in the parse loop; after a load it points at
     * the last parsed channel.
     */
    MediaItem currentChannel;
    /**
     * Recreated after each successful parse and set on trackList; it holds this activity so it can
     * read channels.
     */
    public OdiaChannelAdapter adapter;
    /**
     * The adapter reads this list directly. Each load clears it before adding the parsed entries.
     */
    public ArrayList<MediaItem> channels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odia_video);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setTitle("DD Live TV");
        toolbar.setSubtitleTextColor(Color.WHITE);

        this.trackList = (ListView) findViewById(R.id.list_tracks);
        this.loadButton = (TextView) findViewById(R.id.load);
        this.loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadChannels();
            }
        });

        this.liveTvButton = findViewById(R.id.live_tv);
        this.liveTvText = findViewById(R.id.livetv);

        this.liveTvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OdiaVideoActivity.this
                        , TVMainActivity.class));
            }
        });

        // The two requests run in parallel and their responses can arrive in either order; each
        // one changes different views.
        loadLiveTvStatus();

        loadChannels();
    }

    /**
     * Shows the TVMainActivity button, and sets its label, only when "status" is "yes". Any other
     * status, a parse failure or a network error hides it.
     */
    private void loadLiveTvStatus() {
        Random r = new Random();
        int cacheBuster = r.nextInt(61) + 20;
        String url = "http://tvfeeds.example/oriyatv/nationallivetv.json?n=" + cacheBuster;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if (status.equals("yes")) {
                        liveTvText.setText("Load More Live Tv Channel");
                        liveTvButton.setVisibility(View.VISIBLE);

                    } else {

                        liveTvButton.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    liveTvButton.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                liveTvButton.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return new HashMap<String, String>();
            }

            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    private void loadChannels() {

        // Connectivity is checked before the dialog is created, so the offline path never opens a
        // dialog.
        AppSettings appSettings = new AppSettings(this);
        if (appSettings.isConnected()) {
            // Final so that both listeners can dismiss it; the success, JSON-error and
            // network-error paths each close it.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            Random r = new Random();
            // 0..60 plus 20 gives 20..80, appended to the path string resource as, for example,
            // "?n=37".
            int cacheBuster = r.nextInt(61) + 20;

            String url = getResources().getString(R.string.path) + "?n=" + cacheBuster;
            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Dismissed before parsing starts, so the dialog is already closed if a
                        // JSONException follows.
                        progressDialog.dismiss();
                        JSONObject object = new JSONObject(response);
                        String status = object.getString("status");
                        // The raw status is saved under "status" in MySharedPref before "result"
                        // is read, so it is stored even when the array later fails to parse; apply
                        // writes in the background.
                        SharedPreferences.Editor editor = getSharedPreferences("MySharedPref", MODE_PRIVATE).edit();
                        editor.putString("status", status);
                        editor.apply();

                        // Each element needs "Name" and "url". A missing key throws, and elements
                        // added before it stay in channels until the next load clears them.
                        JSONArray array = object.getJSONArray("result");
                        // Reached only after both "status" and "result" were read, so a response
                        // missing either one leaves the previous list intact.
                        channels.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject channelObject = array.getJSONObject(i);
                            currentChannel = new MediaItem();
                            currentChannel.name = channelObject.getString("Name");
                            currentChannel.url = channelObject.getString("url");
                            // Every channel gets the same fixed logo URL, whatever its feed entry
                            // holds.
                            currentChannel.logoUrl = "http://tvfeeds.example/onlinetv/ddlogo.png";
                            channels.add(currentChannel);
                        }

                        trackList.setVisibility(View.VISIBLE);
                        loadButton.setVisibility(View.GONE);
                        // The new adapter reads channels by reference, so the list filled above is
                        // what the ListView shows.
                        adapter = new OdiaChannelAdapter(OdiaVideoActivity.this);
                        trackList.setAdapter(adapter);

                        // An ad is requested after every load outcome, including both failure
                        // paths below.
                        showInterstitialAd();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        trackList.setVisibility(View.GONE);
                        loadButton.setVisibility(View.VISIBLE);
                        showInterstitialAd();
                    }
                }
            }, new Response.ErrorListener() {
                // A network or HTTP failure looks the same on screen as a parse failure, but
                // channels is left untouched.
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    trackList.setVisibility(View.GONE);
                    loadButton.setVisibility(View.VISIBLE);
                    showInterstitialAd();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return new HashMap<String, String>();
                }

                @Override
                public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/x-www-form-urlencoded");
                    return params;
                }
            };

            Volley.newRequestQueue(getApplicationContext()).add(request);
        } else {
            Toast.makeText(getApplicationContext(), "Connect your internet, Try again!", Toast.LENGTH_LONG).show();
            // InternetActivity opens on top; from there, a tap with a connection starts
            // SplashScreenActivity rather than returning here.
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    private void showInterstitialAd() {
        StartAppAd.showAd(getApplicationContext());
    }

    /**
     * The default back handling runs before the ad SDK's back-press hook.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StartAppAd.onBackPressed(getApplicationContext());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Sends the same lang "hindi" extra that MenuActivity's horoscope tile uses, then
            // requests an ad.
            startActivity(new Intent(this, EnglishActivity.class).putExtra("lang", "hindi"));
            StartAppAd.showAd(getApplicationContext());
            return true;
        }

        // The toolbar's up arrow, enabled in onCreate, is routed through onBackPressed, so it also
        // reaches the ad SDK hook.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
