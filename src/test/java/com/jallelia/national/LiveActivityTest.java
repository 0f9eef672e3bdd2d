/*
 * Tests how LiveActivity reacts to its status feed. 'yes' with a useragent shows the live TV
 * button, 'required' opens a web page and hides the button, and a missing useragent hides it even
 * with 'yes'. The horoscope and live TV buttons must open SelectActivity and TVMainActivity.
 */
package com.jallelia.national;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.jallelia.national.activity.SelectActivity;
import com.jallelia.national.activity.TVMainActivity;
import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest extends AppTestBase {
    static final String FEED = "backend.example/tvonline/jallelia.json";

    /**
     * Waits for the feed URL to be requested, so the checks start only once the status request has
     * been made.
     */
    private LiveActivity open(String body) {
        feeds.put(FEED, body);
        LiveActivity a = launch(LiveActivity.class);
        waitForRequest(FEED);
        return a;
    }

    @Test
    public void yesShowsLiveTvAndButtonsOpenScreens() {
        LiveActivity a = open("{\"status\":\"yes\",\"useragent\":\"x\"}");
        assertEquals(View.VISIBLE, a.liveTvButton.getVisibility());
        a.findViewById(R.id.horoscope).performClick();
        assertEquals(SelectActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.liveTvButton.performClick();
        assertEquals(TVMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void requiredOpensPageAndMissingUseragentHides() {
        LiveActivity a = open("{\"status\":\"required\",\"useragent\":\"x\"}");
        Intent i = nextStarted();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://backend.example/playstore/jallelia.html", i.getDataString());
        assertEquals(View.GONE, a.liveTvButton.getVisibility());
        // A second launch with status 'yes' but no useragent field.
        assertEquals(View.GONE, open("{\"status\":\"yes\"}").liveTvButton.getVisibility());
    }
}
