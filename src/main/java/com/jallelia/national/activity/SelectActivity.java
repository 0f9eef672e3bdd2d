/*
 * Only sets R.layout.activity_select as the content. Everything the screen shows comes from that
 * layout.
 */
package com.jallelia.national.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.national.ddnationallivetv.R;

/**
 * Hosts FirstFragment and SecondFragment in the nav_graph NavHostFragment.
 */
public class SelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
    }
}
