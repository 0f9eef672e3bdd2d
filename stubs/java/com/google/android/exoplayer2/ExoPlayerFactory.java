// Stand-in for ExoPlayer 2.8 (not served): ExoPlayerFactory.newSimpleInstance.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultRenderersFactory renderersFactory,
            DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        // Arguments are ignored, unlike ExoPlayer, which uses them.
        return new SimpleExoPlayer();
    }
}
