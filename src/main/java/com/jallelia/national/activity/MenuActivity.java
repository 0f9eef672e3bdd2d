/*
 * Home screen with three tile buttons and a navigation drawer that open EnglishActivity,
 * OdiaVideoActivity and EnglishNewsActivity. On creation it starts the StartApp ad SDK. Only when
 * ActivityHelper reports a network does it fire the remote requests, including a Volley fetch of a
 * JSON status. That status sets which tiles stay visible and sets liveTvEnabled, which the
 * drawer's TV entry checks. Until the response arrives, or with no network, the tiles keep the
 * layout's visibility and liveTvEnabled stays false.
 */
package com.jallelia.national.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jallelia.national.ActivityHelper;
import com.jallelia.national.EnglishActivity;
import com.jallelia.national.EnglishNewsActivity;
import com.e.a.c;
import com.e.a.h;
import com.google.android.material.navigation.NavigationView;
import com.national.ddnationallivetv.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class MenuActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tiles whose visibility the status callbacks change; they are assigned before
     * loadLiveTvStatus runs.
     */
    LinearLayout horoscopeButton;
    LinearLayout liveTvButton;
    LinearLayout newsButton;

    /**
     * Becomes true only when the status feed answers "yes". While it is false, the drawer's TV
     * item just closes the drawer, so a pending, failed or skipped fetch leaves that item inert.
     */
    boolean liveTvEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        this.horoscopeButton = (LinearLayout) findViewById(R.id.horoscope);
        this.liveTvButton = (LinearLayout) findViewById(R.id.live_tv);
        this.newsButton = (LinearLayout) findViewById(R.id.news);


        // Initialises the ad SDK with the id held in the start_app string resource.
        StartAppSDK.init(this, getResources().getString(R.string.start_app), true);

        // With no network, both remote calls are skipped, so the tiles keep their layout
        // visibility and liveTvEnabled stays false.
        if (new ActivityHelper(this).isNetworkAvailable()) {

            Random r = new Random();
            // nextInt(61) yields 0..60, so n ranges over 20..80 (0 gives 20, 60 gives 80); it
            // varies the URL between launches, though two launches can repeat a value.
            int cacheBuster = r.nextInt(61) + 20;
            String url = "http://tvfeeds.example/tv_version/version_ddtv.json?n=" + cacheBuster;
            c.a(getApplicationContext()).a(this, h.IMMEDIATELY, url);

            loadLiveTvStatus();
        }


        // The drawer sends "zodiac" and "zodiac_hindi" to the same EnglishActivity, so the lang
        // extra is what tells these launches apart.
        this.horoscopeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MenuActivity.this
                        , EnglishActivity.class).putExtra("lang", "hindi"));
            }
        });

        // Unlike the drawer's TV entry, this tile does not check liveTvEnabled; its visibility,
        // set by loadLiveTvStatus, is its only gate.
        this.liveTvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),
                        OdiaVideoActivity.class));
            }
        });

        this.newsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),
                        EnglishNewsActivity.class));
            }
        });


        // The toggle ties the toolbar's drawer icon to the drawer; syncState runs after the
        // listener is set so the icon matches the drawer's current state.
        DrawerLayout drawer = findViewById(R.id.drawer_layout_id);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Reads "status" from the JSON body. "yes" shows all three tiles and enables the drawer TV
     * entry, and any other value hides only the live-TV tile. A body that is not JSON or lacks
     * "status" hides all three tiles, as does a network or HTTP error.
     */
    private void loadLiveTvStatus() {

        Random r = new Random();
        int cacheBuster = r.nextInt(61) + 20;
        String url = "http://tvfeeds.example/oriyatv/nationallivetv.json?n=" + cacheBuster;

        // Volley delivers both listeners on the main thread, so they can change view visibility
        // directly.
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if (status.equals("yes")) {
                        liveTvEnabled = true;
                        liveTvButton.setVisibility(View.VISIBLE);
                        horoscopeButton.setVisibility(View.VISIBLE);
                        newsButton.setVisibility(View.VISIBLE);
                    } else {
                        liveTvEnabled = false;
                        liveTvButton.setVisibility(View.GONE);
                        horoscopeButton.setVisibility(View.VISIBLE);
                        newsButton.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    liveTvEnabled = false;
                    liveTvButton.setVisibility(View.GONE);
                    horoscopeButton.setVisibility(View.GONE);
                    newsButton.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // liveTvEnabled is left as it was here; within one onCreate run it is still false.
                liveTvButton.setVisibility(View.GONE);
                horoscopeButton.setVisibility(View.GONE);
                newsButton.setVisibility(View.GONE);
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

        // The request runs on Volley's worker threads, and its listeners fire later, after
        // onCreate has returned.
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    /**
     * Ids are distinct, so at most one branch runs; every item, including an unknown one, closes
     * the drawer and returns true.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_horoscope_english) {
            startActivity(new Intent(this
                    , EnglishActivity.class).putExtra("lang", "zodiac"));
        }
        if (id == R.id.nav_horoscope_hindi) {
            startActivity(new Intent(this
                    , EnglishActivity.class).putExtra("lang", "zodiac_hindi"));
        }
        if (id == R.id.nav_news) {
            startActivity(new Intent(getApplicationContext(), EnglishNewsActivity.class));
        }
        if (id == R.id.nav_tv) {
            // Does nothing until the status feed has said "yes"; the drawer still closes below.
            if (liveTvEnabled)
                startActivity(new Intent(getApplicationContext(), OdiaVideoActivity.class));
        }
        if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Through this app, you can Watch Live TV Channels free and Local News From. Click the bellow link and download the app.");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
        // Opens this app's own store page through the market: scheme first, and falls back to the
        // https page when no app handles that scheme.
        if (id == R.id.nav_send) {
            String appPackageName = getApplicationContext().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
        // Looked up again because the drawer is a local in onCreate, not a field.
        DrawerLayout drawer = findViewById(R.id.drawer_layout_id);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

}
