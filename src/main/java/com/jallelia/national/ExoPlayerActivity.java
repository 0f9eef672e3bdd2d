package com.jallelia.national;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.g;

import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.ah;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.i.i;
import com.google.android.exoplayer2.i.s;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.k.a_2;
import com.google.android.exoplayer2.k.c;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.l.m;
import com.google.android.exoplayer2.l.o;
import com.google.android.exoplayer2.m.ad;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.x;
import com.google.android.exoplayer2.z;
import com.national.ddnationallivetv.R;

/**
 * Full screen stream player; implements the player event listener to toggle the buffering spinner.
 */
public class ExoPlayerActivity extends AppCompatActivity implements z.a_2 {
    ag player;
    Handler handler;
    Runnable hideRunnable;
    PlayerView playerView;
    ProgressBar progressBar;
    ImageView exitButton;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// Window feature and flags must be set before setContentView or the request fails.
this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.
                LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exo_player);
        playerView = findViewById(R.id.videoFullScreenPlayer);
        progressBar = findViewById(R.id.spinnerVideoDetails);
        exitButton = findViewById(R.id.imageViewExit);
        // Enables vector drawable compatibility for image resources.
        g.a(true);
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
        initPlayer();

        // Without a "url" extra the player is created but nothing is prepared, so the screen stays
        // blank.
        if (url == null) {
            return;
        }
        prepareMedia(Uri.parse(url));
    }

   private void initPlayer(){
    // Guarded so only one player instance exists per activity; releasePlayer resets it to null for
    // re-creation.
    if (player == null) {
        m defaultBandwidthMeter = new m();
        a_2.a_3 videoTrackSelectionFactory =
                new a_2.a_3(defaultBandwidthMeter);
        c trackSelector = new c(videoTrackSelectionFactory);
        m bandwidthMeter = new m();
        player = k_2.a(getApplicationContext(),
                new h_2(getApplicationContext()),
                new c(
                        new a_2.a_3(bandwidthMeter)),
                new f_2());
        playerView.setPlayer(player);
    }
}

    private void prepareMedia(Uri mediaUri){
        m bandwidthMeter = new m();
        o dataSourceFactory =
                new o(this,
                        ad.a(this, getString(R.string.app_name)), bandwidthMeter);
        i videoSrc = new i.a_2(dataSourceFactory).a(mediaUri);

        // Order matters: the source is prepared, playback is requested, then this activity
        // registers for state callbacks.
        player.a(videoSrc);
        player.a(true);
        player.a(this);
}

    private void releasePlayer(){
    if (player != null) {
        // Releases the player's resources; nulling the field lets initPlayer build a new one.
        player.p();
        player = null;
    }
}

private void pausePlayer(){

    if (player != null) {
        // Clearing play-when-ready pauses without dropping the buffered media.
        player.a(false);
        player.j();
    }
}

private void resumePlayer(){
    if (player != null) {
        player.a(true);
        player.j();
    }
}

    @Override
    protected void onPause()
    {
        super.onPause();
        pausePlayer();
        // handler is only touched when a runnable was set, since neither is assigned in this
        // class.
        if (hideRunnable != null)
            handler.removeCallbacks(hideRunnable);
    }

    @Override
    protected void onRestart()
    {
        // Resumes only after a stop, so pausing in onPause alone does not restart playback here.
        super.onRestart();
        resumePlayer();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public void a(ah timeline, Object manifest, int reason) {

    }

    @Override
    public void a(s trackGroups, com.google.android.exoplayer2.k.g trackSelections) {

    }

    @Override
    public void n() {

    }

    @Override
    public void a(boolean isLoading) {

    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            // State 2 means buffering and 3 means ready, per the player's state constants.
            case 2:
                // buffering: show the spinner
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                // ready: hide the spinner
                progressBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void a(i_2 error) {

    }

    @Override
    public void b(boolean playWhenReady) {

    }

    @Override
    public void a(x parameters) {

    }

    @Override
    public void c(int repeatMode) {

    }

    @Override
    public void d(int shuffleModeEnabled) {

    }
}
