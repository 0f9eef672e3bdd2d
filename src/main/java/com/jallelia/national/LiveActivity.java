/*
 * Home screen with two buttons. The horoscope button always opens SelectActivity. The live TV
 * button starts hidden and becomes visible only when the remote JSON reports status "yes".
 * loadLiveStatus runs once from onCreate: a "required" status sends the user to a web page
 * instead, and an error, a parse failure or any other status keeps the button hidden.
 */
package com.jallelia.national;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jallelia.national.activity.SelectActivity;
import com.jallelia.national.activity.TVMainActivity;
import com.national.ddnationallivetv.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LiveActivity  extends AppCompatActivity {

    Button horoscopeButton;
    Button liveTvButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);

        horoscopeButton=(Button)findViewById(R.id.horoscope);
        liveTvButton=(Button)findViewById(R.id.livetv);
        // Hidden before the request is sent, so the button stays out of reach until a "yes" answer
        // arrives.
        liveTvButton.setVisibility(View.GONE);
            loadLiveStatus();


        horoscopeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(),SelectActivity.class));

            }
        });

        liveTvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LiveActivity.this,TVMainActivity.class));

            }
        });


    }

    private void loadLiveStatus() {
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, "http://backend.example/tvonline/jallelia.json",  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {
                    JSONObject obj = new JSONObject(response);
                    String status=obj.getString("status");
                    // The value is discarded, but getString still throws when "useragent" is
                    // absent, so such a response falls into the catch and hides the button even if
                    // status is "yes".
                    obj.getString("useragent");

                    // Matching is exact and case-sensitive: "Yes" or " yes" goes to the final
                    // else.
                    if(status.equals("yes")){
                        liveTvButton.setVisibility(View.VISIBLE);

                    }
                    else if(status.equals("required"))
                    {

                        // If no app handles ACTION_VIEW for this page, startActivity throws
                        // ActivityNotFoundException, which the catch (Exception) below turns into
                        // hiding the button.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("http://backend.example/playstore/jallelia.html"));
                        startActivity(i);

                    }
                    else {
                        liveTvButton.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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
}
