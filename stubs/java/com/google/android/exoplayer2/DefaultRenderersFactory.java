// Stand-in for ExoPlayer 2.8 (not served): DefaultRenderersFactory, renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
