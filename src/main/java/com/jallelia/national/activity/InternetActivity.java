/*
 * Shown when there is no connection. Its single button asks AppSettings.isConnected() and starts
 * SplashScreenActivity when it returns true; otherwise it shows a long toast asking the user to
 * connect and try again.
 */
package com.jallelia.national.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallelia.national.SplashScreenActivity;
import com.national.ddnationallivetv.R;

public class InternetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);

        Button button = (Button) findViewById(R.id.click);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new AppSettings is built on every tap, so the check runs at click time rather
                // than when the screen was created.
                AppSettings appSettings = new AppSettings(InternetActivity.this);
                if(appSettings.isConnected()){
                    startActivity(new Intent(InternetActivity.this, SplashScreenActivity.class));
                }else{
                    Toast.makeText(getApplicationContext(),"Connect your internet, Try again!",Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
