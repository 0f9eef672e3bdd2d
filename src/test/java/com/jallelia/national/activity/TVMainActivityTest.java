/*
 * Gives TVMainActivity two channels. The first row, with a .json url and key 'News', must open
 * VideoListingActivity. The second row, with an .m3u8 url and key 'S', must start nothing. Both
 * fields differ between the rows, so either could be what decides.
 */
package com.jallelia.national.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import com.jallelia.national.AppTestBase;
import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TVMainActivityTest extends AppTestBase {
    @Test
    public void jsonRowOpensListingOtherRowNothing() {
        feeds.put("tvfeeds.example/onlinetv/livetv.json", "{\"result\":[{\"Name\":\"N\",\"url\":\"http://x/n.json\",\"key\":\"News\"},"
                + "{\"Name\":\"S\",\"url\":\"http://x/s.m3u8\",\"key\":\"S\"}]}");
        ListView list = launch(TVMainActivity.class).findViewById(R.id.list_channels);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        Intent started = nextStarted();
        assertEquals(VideoListingActivity.class.getName(), started.getComponent().getClassName());
        // Both extras come from the row: live_url from its url and key from its key.
        assertEquals("http://x/n.json", started.getStringExtra("live_url"));
        assertEquals("News", started.getStringExtra("key"));
        list.getAdapter().getView(1, null, list).performClick();
        assertNull(nextStarted());
    }
}
