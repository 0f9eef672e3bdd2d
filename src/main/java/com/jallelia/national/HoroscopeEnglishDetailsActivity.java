/*
 * Shows one horoscope entry. onCreate reads the category id, title and image URL from the
 * launching Intent, sets the toolbar title, loads the image with Glide and calls loadHoroscope.
 * loadHoroscope fetches the text with a Volley GET and writes it into detailText. The request is
 * queued before detailText is looked up, which works because Volley delivers responses on the main
 * thread, and that cannot run the callback until onCreate has returned. Leaving by back also calls
 * showStartAppAd; leaving by the toolbar arrow only finishes.
 */
package com.jallelia.national;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.national.ddnationallivetv.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoroscopeEnglishDetailsActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and written only by the response listener in loadHoroscope.
     */
    TextView detailText;
    private Toolbar toolbar;
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope_details);
        Intent intent = getIntent();
        String catId =intent.getStringExtra("cat_id");
        String catName=intent.getStringExtra("cat_title");
        String catImage=intent.getStringExtra("cat_img");
        language=getIntent().getStringExtra("language");

        // The type argument becomes the first path segment of the request URL, so this call
        // requests .../zodiac_hindi/mobile_api/today_zodica.php?type_id=<catId>. A null catId is
        // concatenated as the text "null".
        loadHoroscope(catId, "zodiac_hindi");
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar here only because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(catName);


        ImageView imageView =(ImageView)findViewById(R.id.image);
        detailText=(TextView)findViewById(R.id.detail);
        Glide.with(getApplicationContext())
                .load(catImage)
                .listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model,
                                                       com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {

                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
        // The up arrow only finishes; unlike onBackPressed it does not call showStartAppAd.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     finish();
                                                 }
                                             }
        );

    }

    /**
     * Runs the default back handling, then finish(), then the ad call through showStartAppAd.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        showStartAppAd();

    }

    /**
     * Shows a non-cancelable "Please wait..." dialog, GETs the horoscope for id under the type
     * path and fills detailText. Both listeners dismiss the dialog, so it closes on success, on a
     * network error and on a bad JSON body.
     */
    public void loadHoroscope(String id,String type){
        final ProgressDialog loading = ProgressDialog.show(this, "", "Please wait...", false, false);
        loading.setCanceledOnTouchOutside(false);

        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, "http://backend.example/" + type + "/mobile_api/today_zodica.php?type_id=" + id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                loading.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    // getInt throws JSONException when "status" is missing or not numeric, which
                    // lands in the catch below and leaves the text unchanged.
                    int status = obj.getInt("status");

                    if (status == 1) {
                        JSONArray dataArray = obj.getJSONArray("data");
                        // Every element overwrites detailText, so only the last entry's "today"
                        // stays visible, and the ad call runs once per element: with three entries
                        // it runs three times. With an empty array the text stays as it was and no
                        // ad call is made.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject dataobj = dataArray.getJSONObject(i);
                            String msg = dataobj.getString("today");


                            // Html.fromHtml renders markup in the server text, so tags such as <b>
                            // appear as styling rather than literal characters.
                            detailText.setText(Html.fromHtml(msg));
                            showStartAppAd();

                        }

                    } else {
                        Toast.makeText(HoroscopeEnglishDetailsActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
            }
        });
        // Timeout 30000 ms, 0 retries, backoff multiplier 1.0: the request gets exactly one
        // attempt, and the error listener fires if no response arrives within 30 seconds.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 0, 1.0f));
        com.android.volley.toolbox.Volley.newRequestQueue(getApplicationContext()).add(stringRequest);

    }

    /**
     * Passes the application context to StartAppAd.onBackPressed; called from onBackPressed and
     * after each horoscope entry is shown.
     */
    private void showStartAppAd() {
        StartAppAd.onBackPressed(getApplicationContext());

    }


}
