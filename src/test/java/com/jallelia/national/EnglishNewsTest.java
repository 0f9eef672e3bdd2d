/*
 * Drives EnglishNewsActivity against canned JSON post pages from the local feed server. It checks
 * row binding, the extras sent to EnglishNewsDetails, paging on scroll, and image handling for a
 * post without featured media. The last test launches EnglishNewsDetails directly and checks how
 * its extras render.
 */
package com.jallelia.national;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnglishNewsTest extends AppTestBase {
    static final String POSTS = "prameyanews.com/wp-json/wp/v2/posts";

    /**
     * Example: page(2, 11) gives posts with ids 11 and 12 and titles T11 and T12. Both share the
     * same date, content "C" and one featured image URL.
     */
    private static String page(int n, int from) {
        StringBuilder b = new StringBuilder("[");
        for (int i = from; i < from + n; i++) {
            b.append(i == from ? "" : ",").append("{\"id\":").append(i)
                    .append(",\"date\":\"2020-01-05T10:30:00\",\"link\":\"l\",\"title\":{\"rendered\":\"T").append(i)
                    .append("\"},\"content\":{\"rendered\":\"C\"},\"_embedded\":{\"wp:featuredmedia\":[{\"source_url\":\"http://img.example/a.jpg\"}]}}");
        }
        return b.append("]").toString();
    }

    /**
     * An explicit measure and layout at 480 by 600 makes the RecyclerView attach and bind the rows
     * that fit, so getChildAt returns real rows.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 600);
    }

    @Test
    public void pagesLoadOnScrollAndRowOpensDetails() {
        feeds.put(POSTS, page(10, 1));
        EnglishNewsActivity a = launch(EnglishNewsActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter() != null);
        View root = a.findViewById(android.R.id.content);
        layout(root);
        View row = rv.getChildAt(0);
        // The row must show the post date with the "T" replaced by a space, after a "Date and Time
        // " prefix.
        assertEquals("Date and Time 2020-01-05 10:30:00", ((TextView) row.findViewById(R.id.datt)).getText().toString());
        row.findViewById(R.id.linearlayout1).performClick();
        Intent s = nextStarted();
        assertEquals(EnglishNewsDetails.class.getName(), s.getComponent().getClassName());
        assertEquals("Prameya News", s.getStringExtra("vendor_name"));
        assertEquals("T1", s.getStringExtra("title"));
        assertEquals("http://img.example/a.jpg", s.getStringExtra("metaValue"));
        assertEquals("2020-01-05 10:30:00", s.getStringExtra("date"));
        assertEquals("C", s.getStringExtra("content"));
        // Only page 1 has been requested so far, even though ten rows are loaded.
        assertFalse(requests.stream().anyMatch(r -> r.contains("page=2")));
        feeds.put(POSTS, page(2, 11));
        // The feed is switched to two posts numbered 11 and 12 before scrolling. The test then
        // scrolls to the tenth item so the last visible position reaches the end, which it expects
        // to trigger the page 2 request.
        rv.scrollToPosition(9);
        layout(root);
        // 10 + 2 = 12 items confirms that page 2 was appended, not swapped in.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        layout(root);
        // Extra pumping after the append lets any duplicate page 2 request surface before exactly
        // one is asserted.
        waitForRequest(POSTS);
        assertEquals(1, requests.stream().filter(r -> r.contains("page=2")).count());
        // The first request must carry the embed flag, 10 per page and page 1. The trailing space
        // comes from the empty GET body in the recorded form.
        assertTrue(requests.get(0).contains("?_embed&per_page=10&page=1 "));
    }

    @Test
    public void postWithoutImageKeepsPageAndShowsNoEarlierImage() {
        String body = page(2, 1);
        // Cuts the second post's "_embedded" value down to an empty object, so post 2 has no
        // featured media while post 1 keeps its image.
        feeds.put(POSTS, body.substring(0, body.lastIndexOf("{\"wp:featuredmedia\"")) + "{}}]");
        RecyclerView rv = launch(EnglishNewsActivity.class).findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter() != null);
        // The holder is created and bound by hand so the test can plant an earlier drawable and
        // see whether binding the imageless post replaces it.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        ImageView image = h.itemView.findViewById(R.id.img);
        ColorDrawable earlier = new ColorDrawable(Color.RED);
        image.setImageDrawable(earlier);
        rv.getAdapter().bindViewHolder(h, 1);
        assertEquals("T2", ((TextView) h.itemView.findViewById(R.id.ent_txt_id)).getText().toString());
        // A drawable left from another post must not survive the bind of a post that has no image.
        assertNotSame(earlier, image.getDrawable());
        // The row's progress bar must end hidden even when there is no image to load.
        assertEquals(View.GONE, h.itemView.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void detailsShowExtras() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EnglishNewsDetails.class).putExtra("vendor_name", "V")
                .putExtra("title", "A &amp; B").putExtra("date", "D").putExtra("content", "<p>Body</p>");
        EnglishNewsDetails d = launch(EnglishNewsDetails.class, i);
        assertEquals("V", d.urlView.getText().toString());
        // The title's HTML entity must come out decoded and the content's paragraph tags stripped.
        // trim absorbs the whitespace the conversion leaves.
        assertEquals("A & B", d.titleView.getText().toString());
        assertEquals("Body", d.contentView.getText().toString().trim());
        assertEquals("D", d.dateView.getText().toString());
        // The details screen must not leave its progress bar showing once the extras are
        // displayed.
        assertEquals(View.GONE, d.progressBar.getVisibility());
    }
}
