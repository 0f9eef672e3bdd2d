/*
 * Reports whether the device is online by asking the system ConnectivityManager for its active
 * network info. SplashScreenActivity and AppSettings each build a new instance for every check.
 */
package com.jallelia.national;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check shared by the activities.
 */
public class ActivityHelper {

    private Context context;

    public ActivityHelper(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null info means there is no active network, so this returns false. A network that
        // exists but is not yet connected also returns false.
        return info != null && info.isConnected();
    }
}
