// Stand-in for ExoPlayer 2.8 (not served): SimpleExoPlayer, decodes nothing; prepare() reports buffering, then ready, on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int playbackState = Player.STATE_IDLE;

    SimpleExoPlayer() {
    }

    /**
     * The source is ignored and nothing loads, unlike ExoPlayer.
     */
    public void prepare(ExtractorMediaSource mediaSource) {
        playbackState = Player.STATE_BUFFERING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                report();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                playbackState = Player.STATE_READY;
                report();
            }
        });
    }

    /**
     * Reports on every call, even with an unchanged value; ExoPlayer reports only a change.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        report();
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playbackState = Player.STATE_IDLE;
    }

    private void report() {
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
