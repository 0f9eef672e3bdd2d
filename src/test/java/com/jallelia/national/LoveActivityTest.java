/*
 * Tests LoveActivity's channel tiles, status feed, back dialog, menu and offline start. Six of the
 * fourteen tiles and the 'livet' label change visibility with the feed. Every tile opens VideoPlay
 * with a url extra, and the fourteen urls must all differ. Back opens a confirm dialog: cancel
 * keeps the activity, and OK finishes it. The share and send menu items start a share intent and a
 * store intent.
 */
package com.jallelia.national;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.jallelia.national.activity.InternetActivity;
import com.jallelia.national.activity.TVMainActivity;
import com.jallelia.national.activity.VideoPlay;
import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LoveActivityTest extends AppTestBase {
    static final String FEED = "backend.example/tvonline/halchalodisha_oriya_tv.json";
    /**
     * The tiles whose visibility depends on the feed.
     */
    static final int[] SIX = {R.id.alankar, R.id.kalinga_tv, R.id.tarang, R.id.tarang_tv, R.id.zee_kalinga, R.id.zee_sarthak};
    /**
     * All fourteen tiles; each must play its own stream.
     */
    static final int[] ALL = {R.id.alankar, R.id.dd_odia, R.id.kalinga_tv, R.id.kanak, R.id.news_world, R.id.otv,
            R.id.prathna, R.id.tarang, R.id.tarang_tv, R.id.zee_kalinga, R.id.zee_sarthak, R.id.mvc, R.id.Prameya, R.id.Sarthak_TV};

    private LoveActivity open(String body) {
        feeds.put(FEED, body);
        LoveActivity a = launch(LoveActivity.class);
        waitForRequest(FEED);
        return a;
    }

    /**
     * Asserts one visibility for all six feed-driven tiles and another for the livet label.
     */
    private void check(LoveActivity a, int six, int label) {
        for (int id : SIX) {
            assertEquals(six, a.findViewById(id).getVisibility());
        }
        assertEquals(label, a.findViewById(R.id.livet).getVisibility());
    }

    @Test
    public void tilesPlayTheirStreamsAndLabelOpensTv() {
        LoveActivity a = open("{\"status\":\"yes\",\"tv_status\":\"yes\"}");
        check(a, View.VISIBLE, View.VISIBLE);
        Set<String> urls = new HashSet<>();
        for (int id : ALL) {
            a.findViewById(id).performClick();
            Intent i = nextStarted();
            assertEquals(VideoPlay.class.getName(), i.getComponent().getClassName());
            assertNotNull(i.getStringExtra("url"));
            urls.add(i.getStringExtra("url"));
        }
        // A set size of 14 means no two tiles share a url.
        assertEquals(14, urls.size());
        a.findViewById(R.id.livet).performClick();
        assertEquals(TVMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void statusFeedBranches() {
        // Expected outcomes: 'required' with tv_status 'no' hides both the tiles and the label.
        // 'no' with tv_status 'yes' hides only the tiles. 'no' without tv_status keeps both.
        check(open("{\"status\":\"required\",\"tv_status\":\"no\"}"), View.GONE, View.GONE);
        check(open("{\"status\":\"no\",\"tv_status\":\"yes\"}"), View.GONE, View.VISIBLE);
        check(open("{\"status\":\"no\"}"), View.VISIBLE, View.VISIBLE);
        // Unparseable text keeps everything visible, while a '500' body hides only the label.
        check(open("oops"), View.VISIBLE, View.VISIBLE);
        check(open("500"), View.VISIBLE, View.GONE);
    }

    @Test
    public void backAsksBeforeClosing() {
        LoveActivity a = open("{}");
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to close this app ?", shadowOf(d).getTitle().toString());
        // Cancel must dismiss without finishing; OK on a second dialog must finish.
        d.findViewById(R.id.dialogButtoncancle).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void menuSharesAndRates() {
        LoveActivity a = open("{}");
        Toolbar t = a.findViewById(R.id.toolbar);
        a.onOptionsItemSelected(t.getMenu().findItem(R.id.nav_share));
        assertEquals(Intent.ACTION_SEND, nextStarted().getAction());
        a.onOptionsItemSelected(t.getMenu().findItem(R.id.nav_send));
        Intent i = nextStarted();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=" + a.getPackageName(), i.getDataString());
    }

    @Test
    public void offlineOpensInternet() {
        // The launch starts InternetActivity, yet the tiles must still respond afterwards.
        setOffline();
        LoveActivity a = launch(LoveActivity.class);
        assertEquals(InternetActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.findViewById(R.id.alankar).performClick();
        assertNotNull(nextStarted().getStringExtra("url"));
    }
}
