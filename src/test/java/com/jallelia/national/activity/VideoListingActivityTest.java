/*
 * Launches VideoListingActivity with a live_url and key, serves a two-video list at that URL and
 * checks that clicking row B starts VideoPlay with B's url.
 */
package com.jallelia.national.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.jallelia.national.AppTestBase;
import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoListingActivityTest extends AppTestBase {
    @Test
    public void listsVideosAndRowPlaysItsUrl() {
        feeds.put("tvfeeds.example/onlinetv/news_videos.json", "{\"result\":[{\"Name\":\"A\",\"url\":\"http://x/a\"},{\"Name\":\"B\",\"url\":\"http://x/b\"}]}");
        // live_url points at the same host and path the feed body is registered under, so the
        // screen must fetch its list from the URL it was given.
        ListView list = launch(VideoListingActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoListingActivity.class)
                .putExtra("live_url", "http://tvfeeds.example/onlinetv/news_videos.json").putExtra("key", "News"))
                .findViewById(R.id.list_videos);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).performClick();
        Intent started = nextStarted();
        assertEquals(VideoPlay.class.getName(), started.getComponent().getClassName());
        assertEquals("http://x/b", started.getStringExtra("url"));
    }
}
