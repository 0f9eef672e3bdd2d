/*
 * Fetches one page of twelve horoscope posts as JSON and shows them in a three-column grid.
 * onCreateView builds the RecyclerView with cell spacing and calls loadHoroscopes. That method
 * shows a progress dialog and queues a Volley string request. On success, each array entry becomes
 * a map holding a title, content and an image URL chosen by its index, and a new HoroscopeAdapter
 * wrapping horoscopeList is set on the grid. On failure or bad JSON, the dialog is dismissed and
 * no adapter is set. horoscopeList is shared by the response callbacks and the adapter.
 */
package com.jallelia.national;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.national.ddnationallivetv.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoroscopeFragment extends androidx.fragment.app.Fragment  {

    private RecyclerView recyclerView;
    ProgressDialog progressDialog;
    private HoroscopeAdapter adapter;
    /**
     * This list is reused across loads and handed to the adapter as is, which is why the callbacks
     * clear it before refilling.
     */
    ArrayList<HashMap<String, String>> horoscopeList = new  ArrayList<>();
    int page = 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_home, container, false);

        // Opts the fragment into options-menu callbacks; onCreateOptionsMenu adds no items.
        setHasOptionsMenu(true);

        recyclerView = v.findViewById(R.id.recyclerView);
        // Three columns, so the twelve entries of a full page fill four rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);

        // Each cell gets the item_offset dimension as padding on all four sides, so neighbouring
        // cells end up twice that distance apart.
        OffsetDecoration offsetDecoration =
                new OffsetDecoration(getActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(offsetDecoration);
        // Runs every time the view is created, so returning to the fragment fetches the data
        // again.
        loadHoroscopes();

        return v;
    }

    private void loadHoroscopes(){
        progressDialog = new  ProgressDialog(getContext());
        progressDialog.setMessage("Loading ...");
        // Touches outside the dialog do not close it; the callbacks below dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The query asks for embedded data, ascending date order, twelve items per page and the
        // first page. Twelve matches the twelve indexed images set below.
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest("http://sambad.in/wp-json/wp/v2/horoscope?_embed&order_by=date&order=asc&per_page=12&page=1", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The fragment may have left its activity before the response arrived.
                if (!isAdded()) return;
                try{
                    // The body must be a top-level JSON array. An object or malformed text throws
                    // JSONException, which is handled by the catch block.
                    JSONArray array = new JSONArray(response);
                    // A recreated view loads again, so earlier entries are dropped first.
                    horoscopeList.clear();
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            HashMap<String, String> map = new HashMap<>();
                            JSONObject object = array.getJSONObject(i);
                            // getJSONObject throws if title or content is absent, which ends the
                            // whole parse. optString does not throw when rendered is missing.
                            String name = object.getJSONObject("title").optString("rendered");
                            String content = object.getJSONObject("content").optString("rendered");
                            // The image URL depends only on the position: index 0 gets the last
                            // listed URL and index 11 the first. Entries past index 11 get no
                            // link, so the adapter shows a toast instead of an image for them.
                            if(i == 11){
                                map.put("link", "http://sambad.in/wp-content/uploads/2017/09/mesha-2-300x300.png");
                            }
                            else if(i == 10){
                                map.put("link", "http://sambad.in/wp-content/uploads/2017/09/brusha-300x300.png");
                            }
                            else if(i == 9){
                                map.put("link", "http://sambad.in/wp-content/uploads/2017/09/mithuna-300x300.png");
                            }
                            else if(i == 8){
                                map.put("link", "http://sambad.in/wp-content/uploads/2017/09/karkata-300x210.png");
                            }
                            else if(i == 7){
                                map.put("link", "http://sambad.in/wp-content/uploads/2017/09/singha-1-300x300.png");
                            }
                            else if(i == 6){
                                map.put("link", "http://sambad.in/wp-content/uploads/2017/09/kanya-1-300x300.png");
                            }
                            else if(i == 5){
                                map.put("link", "http://sambad.in/wp-content/uploads/2017/09/tula-1-300x300.png");
                            }
                            else if(i == 4){
                                map.put("link", "http://sambad.in/wp-content/uploads/2017/09/bicha-300x300.png");
                            }
                            else if(i == 3){
                                map.put("link", "http://sambad.in/wp-content/uploads/2017/09/dhanu-1-300x210.png");

                            }
                            else if(i == 2){
                                map.put("link", "http://sambad.in/wp-content/uploads/2017/09/makara-300x300.png");

                            }
                            else if(i == 1){
                                map.put("link", "http://sambad.in/wp-content/uploads/2017/09/kumbha-1-300x300.png");

                            }
                            else if(i == 0){
                                map.put("link", "http://sambad.in/wp-content/uploads/2017/09/mina-300x300.png");
                            }
                            map.put("cat_titles", name);
                            map.put("content", content);

                            horoscopeList.add(map);
                       }
                       // A new adapter is built on every successful load, each wrapping the same
                       // list.
                       progressDialog.dismiss();
                       adapter = new  HoroscopeAdapter(getContext(), horoscopeList);
                       recyclerView.setAdapter(adapter);
                    } else {
                       // An empty array only closes the dialog and leaves the grid without an
                       // adapter.
                       progressDialog.dismiss();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Skips all UI work once the fragment is detached, because getContext() then
                // returns null.
                if (!isAdded()) return;

                // Report the failure once instead of retrying
                progressDialog.dismiss();
                // Drops entries kept from an earlier load.
                horoscopeList.clear();
                android.widget.Toast.makeText(getContext(), "No Data Found", android.widget.Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created for every load, using the fragment's context.
        com.android.volley.toolbox.Volley.newRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Adds nothing to the menu, even though setHasOptionsMenu(true) is called.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }
}
