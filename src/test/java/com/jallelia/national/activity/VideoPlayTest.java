/*
 * Tests VideoPlay's player. With a url, the loading spinner must reappear from a queued task and
 * then be hidden by the next one. The exit view must finish the activity, and destroying it must
 * leave player null. Without a url, the player stays idle and the spinner stays visible.
 */
package com.jallelia.national.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.jallelia.national.AppTestBase;
import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest extends AppTestBase {
    @Test
    public void spinnerUntilReadyExitFinishesDestroyReleases() {
        ActivityController<VideoPlay> c = Robolectric.buildActivity(VideoPlay.class, new Intent(
                RuntimeEnvironment.getApplication(), VideoPlay.class).putExtra("url", "http://x/a.mp4")).create();
        VideoPlay p = c.get();
        View spinner = p.findViewById(R.id.spinnerVideoDetails);
        // Hiding the spinner first lets the loop detect the task that shows it again.
        spinner.setVisibility(View.GONE);
        // The layout's views may queue tasks of their own ahead of the player's buffering report.
        for (int i = 0; i < 5 && spinner.getVisibility() != View.VISIBLE; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Exactly one more task must be enough to hide it.
        shadowOf(getMainLooper()).runOneTask();
        assertEquals(View.GONE, spinner.getVisibility());
        p.findViewById(R.id.imageViewExit).performClick();
        assertTrue(p.isFinishing());
        c.start().resume().pause().stop().destroy();
        assertNull(p.player);
    }

    @Test
    public void withoutUrlNothingIsPrepared() {
        VideoPlay p = launch(VideoPlay.class);
        // Without a url the player exists but stays idle, and the spinner is never hidden.
        assertEquals(Player.STATE_IDLE, p.player.getPlaybackState());
        assertEquals(View.VISIBLE, p.findViewById(R.id.spinnerVideoDetails).getVisibility());
    }
}
