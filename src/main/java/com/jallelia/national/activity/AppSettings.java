package com.jallelia.national.activity;

import android.content.Context;

import com.jallelia.national.ActivityHelper;

/**
 * Connectivity check under the name some activities use; answers through ActivityHelper.
 */
public class AppSettings {

    private Context context;

    public AppSettings(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return new ActivityHelper(context).isNetworkAvailable();
    }
}
