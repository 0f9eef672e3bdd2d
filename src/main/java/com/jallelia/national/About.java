/*
 * Shows a static about screen by inflating its layout once when the activity is created. It holds
 * no state and makes no requests.
 */
package com.jallelia.national;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.national.ddnationallivetv.R;

public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
