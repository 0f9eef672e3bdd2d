/*
 * Lists the category entries of one language. The language code from the launching intent is
 * inserted into the request path, each element of the JSON reply becomes one map, and the maps are
 * handed to a CategoryAdapter in a vertical RecyclerView. A blocking progress dialog covers the
 * screen from the start of the request until success, failure or the 30 second timeout. onCreate
 * starts exactly one load. An ad is shown after a successful load and again when leaving with
 * back.
 */
package com.jallelia.national;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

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
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnglishActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private CategoryAdapter categoryAdapter;
    /**
     * This list is kept across loads and passed to the adapter as is. Each parsed entry is one map
     * with the keys cat_name, cat_id and cat_img.
     */
    ArrayList<HashMap<String, String>> categories = new ArrayList<>();
    String lang;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english);

        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Today Horoscope");


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        OffsetDecoration spaceItemDecoration = new OffsetDecoration(getApplicationContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(spaceItemDecoration);
        // lang is used both in the request path and by the adapter. If the extra is missing, lang
        // is null, and string concatenation puts the text "null" into the URL.
        lang = getIntent().getStringExtra("lang");
        loadCategories(lang);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        showAd();
    }


    public void loadCategories(String lang) {

        // The dialog cannot be cancelled by back or by an outside touch, so the user waits until a
        // callback dismisses it. The success and error callbacks, including a timeout, each
        // dismiss it before doing anything else.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", "Please wait...", false, false);
        progressDialog.setCanceledOnTouchOutside(false);
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                "http://content-server.example/" + lang + "/mobile_api/category_list.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //Disimissing the progress dialog
                        progressDialog.dismiss();

                        try {
                            JSONObject object = new JSONObject(response);
                            // Only status 1 counts as success. Any other value shows the same
                            // message as a failure and leaves the list unchanged.
                            int status = object.getInt("status");
                            if (status == 1) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                // A row missing id, name or icon throws JSONException and stops
                                // the loop. Rows already added stay in categories, but no adapter
                                // is attached and the user sees No Data Found.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    String catId, catName, catImage;
                                    catId = json.getString("id");
                                    catName = json.getString("name");
                                    catImage = json.getString("icon");

                                    // The icon value is treated as a path relative to a fixed
                                    // image base. That base is the same whatever lang is.
                                    catImage = "http://content-server.example/zodiac_hindi/assets/zodica_pic/" + catImage;

                                    HashMap<String, String> catData = new HashMap<>();
                                    catData.put("cat_name", catName);
                                    catData.put("cat_id", catId);
                                    catData.put("cat_img", catImage);
                                    categories.add(catData);
                                }
                                // The adapter is built only after the whole array has parsed, so a
                                // failure partway never shows a half-filled list. It receives the
                                // lang field, which matches the argument because onCreate passes
                                // that field in.
                                categoryAdapter = new CategoryAdapter(EnglishActivity.this, categories, EnglishActivity.this.lang);
                                recyclerView.setAdapter(categoryAdapter);
                                showAd();
                            } else {
                                Toast.makeText(EnglishActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(EnglishActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                        Toast.makeText(EnglishActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                });
        // 30 second timeout with no retries; a failure is reported by the error callback.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(30),
                0,
                1));


        // A new request queue is created for this one request. Volley runs the callbacks on the
        // main thread, which is why they can touch the dialog and views directly.
        Volley.newRequestQueue(EnglishActivity.this).add(stringRequest);
    }

    private void showAd() {
        StartAppAd.showAd(getApplicationContext());
    }
}
