/*
 * Serves a canned postDetails body, launches ActivityDetail with post id, title and image extras,
 * and checks three things. The id must go out as a JSON POST body, the title must appear in the
 * header, and the HTML content must show as plain text.
 */
package com.jallelia.national;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityDetailTest extends AppTestBase {
    @Test
    public void postsIdAndShowsContent() {
        feeds.put("m.odishareporter.in/postDetails", "{\"postContent\":\"<b>Body</b>\"}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityDetail.class)
                .putExtra("postId", "7").putExtra("title", "Head").putExtra("metaValue", "http://img.example/a.jpg");
        ActivityDetail d = launch(ActivityDetail.class, i);
        // The request is asynchronous, so the main looper is pumped until the bold markup has been
        // rendered as "Body".
        waitFor(() -> d.contentView.getText().toString().equals("Body"));
        assertTrue(requests.contains("POST m.odishareporter.in/postDetails {\"postId\":\"7\"}"));
        assertEquals("Head", d.headerView.getText().toString());
    }
}
