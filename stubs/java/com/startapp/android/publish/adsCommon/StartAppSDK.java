// Stand-in for the StartApp ads SDK (an ad service): StartAppSDK.init, does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
