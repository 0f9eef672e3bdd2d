/*
 * Plays one media URL full screen with ExoPlayer. onCreate sets the window features before
 * inflating the layout, reads the url extra and calls startPlayback. startPlayback builds the
 * player if none exists and, when a URL is present, prepares it and starts playing. The activity
 * registers itself as the player's event listener, and it reacts only to buffering and ready
 * states by toggling a spinner. Lifecycle callbacks pause, resume and finally release the player;
 * after release the field is null, so the pause and resume helpers do nothing.
 */
package com.jallelia.national.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.national.ddnationallivetv.R;

public class VideoPlay extends AppCompatActivity implements Player.EventListener {
    SimpleExoPlayer player;
    Handler handler;
    Runnable hideRunnable;
    PlayerView playerView;
    ProgressBar progressBar;
    ImageView exitButton;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// Window features must be requested before any content is added, so this call and the full-screen
// flags come before setContentView.
this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.
                LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exo_player);
        playerView = findViewById(R.id.videoFullScreenPlayer);
        progressBar = findViewById(R.id.spinnerVideoDetails);
        exitButton = findViewById(R.id.imageViewExit);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // If the extra is missing, url is null. The player is still built and attached, but
        // nothing is prepared, so the view stays empty.
        url = getIntent().getStringExtra("url");
        startPlayback();

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void startPlayback() {
        // This runs before the null check, so playerView gets a player in every case.
        initPlayer();

        if (url == null) {
            return;
        }
        prepareMedia(Uri.parse(url));
    }

   private void initPlayer(){
    // A player is created only when none exists, so repeated calls reuse the live one.
    if (player == null) {
        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(defaultBandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The player is built from a renderers factory, a track selector with adaptive selection
        // driven by a bandwidth meter, and the default load control.
        player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(),
                new DefaultRenderersFactory(getApplicationContext()),
                new DefaultTrackSelector(
                        new AdaptiveTrackSelection.Factory(bandwidthMeter)),
                new DefaultLoadControl());
        playerView.setPlayer(player);
    }
}

    private void prepareMedia(Uri mediaUri){
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The data source tags its requests with a user agent built from the app name and reports
        // transfers to the bandwidth meter.
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this,
                        Util.getUserAgent(this, getString(R.string.app_name)), bandwidthMeter);
        // The extractor source treats the URL as a single progressive media file.
        ExtractorMediaSource videoSrc = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(mediaUri);

        // With play-when-ready set, playback starts once enough is buffered. The listener is added
        // after prepare, and from then on state changes drive the spinner.
        player.prepare(videoSrc);
        player.setPlayWhenReady(true);
        player.addListener(this);
}

    private void releasePlayer(){
    // Nulling the field turns later pause and resume calls into no-ops, and it lets initPlayer
    // build a fresh player if it is called again.
    if (player != null) {
        player.release();
        player = null;
    }
}

/**
 * The prepared media and position are kept; only playback stops until it is resumed.
 */
private void pausePlayer(){

    if (player != null) {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }
}

private void resumePlayer(){
    if (player != null) {
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }
}

    @Override
    protected void onPause()
    {
        // handler is touched only when hideRunnable has been set.
        super.onPause();
        pausePlayer();
        if (hideRunnable != null)
            handler.removeCallbacks(hideRunnable);
    }

    @Override
    protected void onRestart()
    {
        // onRestart runs only after onStop, so playback resumes when the activity comes back from
        // being stopped. A pause that never reaches onStop leaves the player paused.
        super.onRestart();
        resumePlayer();
    }

    @Override
    protected void onDestroy()
    {
        // Releasing frees the player's decoders and network resources.
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Any state other than buffering and ready leaves the spinner unchanged, so it stays as it
        // was when the player goes idle or playback ends.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                // buffering: show the spinner
                progressBar.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                // ready: hide the spinner
                progressBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * This is left empty. The player's state changes still reach onPlayerStateChanged.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean playWhenReady) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPositionDiscontinuity(int shuffleModeEnabled) {

    }
}
