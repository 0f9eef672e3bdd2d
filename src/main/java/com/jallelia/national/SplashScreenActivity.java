/*
 * Sends the app start to MenuActivity when a network is connected, otherwise to InternetActivity.
 */
package com.jallelia.national;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jallelia.national.activity.InternetActivity;
import com.jallelia.national.activity.MenuActivity;

/**
 * Launcher: opens MenuActivity when online, else InternetActivity, and finishes.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new ActivityHelper(this).isNetworkAvailable()) {
            startActivity(new Intent(this, MenuActivity.class));
        } else {
            startActivity(new Intent(this, InternetActivity.class));
        }
        // finish removes this screen from the back stack, so Back from the next screen does not
        // come back here.
        finish();
    }
}
