/*
 * Opens an app-private SharedPreferences file and keeps it together with one editor created up
 * front.
 */
package com.jallelia.national;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("SeekingDaddie", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

}
