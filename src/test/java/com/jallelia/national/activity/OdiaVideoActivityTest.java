/*
 * Tests OdiaVideoActivity, which loads a channel list and also reads the status feed that
 * MenuActivityTest defines. A two-channel feed must fill list_tracks, and a row click must play
 * its url. Status 'yes' must show the live TV button, which opens TVMainActivity. The settings
 * item must open EnglishActivity with lang 'hindi'. A failed first load shows the load view;
 * clicking it after the feed is set must reload the list. An offline start opens InternetActivity.
 */
package com.jallelia.national.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jallelia.national.AppTestBase;
import com.jallelia.national.EnglishActivity;
import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OdiaVideoActivityTest extends AppTestBase {
    static final String PATH = "tvfeeds.example/onlinetv/ddnational.json";
    static final String FEED = "{\"status\":\"yes\",\"result\":[{\"Name\":\"A\",\"url\":\"http://x/a\"},{\"Name\":\"B\",\"url\":\"http://x/b\"}]}";

    @Test
    public void listsChannelsPlaysRowAndYesShowsLiveTv() {
        feeds.put(PATH, FEED);
        feeds.put(MenuActivityTest.STATUS, "{\"status\":\"yes\"}");
        OdiaVideoActivity a = launch(OdiaVideoActivity.class);
        ListView list = a.findViewById(R.id.list_tracks);
        waitFor(() -> list.getAdapter() != null);
        waitForRequest(MenuActivityTest.STATUS);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).performClick();
        Intent play = nextStarted();
        assertEquals(VideoPlay.class.getName(), play.getComponent().getClassName());
        assertEquals("http://x/b", play.getStringExtra("url"));
        assertEquals("Load More Live Tv Channel", ((TextView) a.findViewById(R.id.livetv)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.live_tv).getVisibility());
        a.findViewById(R.id.live_tv).performClick();
        assertEquals(TVMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.onOptionsItemSelected(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings));
        Intent started = nextStarted();
        assertEquals(EnglishActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("hindi", started.getStringExtra("lang"));
    }

    @Test
    public void failedLoadShowsRetryAndOtherStatusHidesLiveTv() {
        // PATH has no body yet, so the first channel load must end with the load view showing.
        feeds.put(MenuActivityTest.STATUS, "{\"status\":\"no\"}");
        OdiaVideoActivity a = launch(OdiaVideoActivity.class);
        View load = a.findViewById(R.id.load);
        waitFor(() -> load.getVisibility() == View.VISIBLE);
        waitForRequest(MenuActivityTest.STATUS);
        assertEquals(View.GONE, a.findViewById(R.id.live_tv).getVisibility());
        // Setting the body before clicking load lets the retry succeed. Load must then hide, and
        // the list must hold both channels.
        feeds.put(PATH, FEED);
        load.performClick();
        waitFor(() -> load.getVisibility() == View.GONE);
        assertEquals(2, ((ListView) a.findViewById(R.id.list_tracks)).getAdapter().getCount());
    }

    @Test
    public void offlineOpensInternet() {
        setOffline();
        launch(OdiaVideoActivity.class);
        assertEquals(InternetActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
