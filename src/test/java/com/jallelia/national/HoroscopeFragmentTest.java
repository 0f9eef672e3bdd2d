/*
 * Checks the horoscope grid that MainActivity shows. Twelve feed entries with titles T0 to T11 and
 * contents C0 to C11 must give a three-column grid. Each tile must open the detail screen with its
 * own title and content and a fixed image chosen by position. A '500' body must give one request,
 * a 'No Data Found' toast, a dialog that is not showing and no adapter.
 */
package com.jallelia.national;

import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeFragmentTest extends AppTestBase {
    static final String FEED = "sambad.in/wp-json/wp/v2/horoscope";
    /**
     * Image names for tiles 0 to 11 in order, split on spaces. Names that already carry a size
     * such as -300x210 are used as they are.
     */
    static final String[] SIGNS = ("mina kumbha-1 makara dhanu-1-300x210 bicha tula-1 kanya-1 singha-1"
            + " karkata-300x210 mithuna brusha mesha-2").split(" ");

    private RecyclerView grid() {
        StringBuilder b = new StringBuilder("[");
        // Builds a JSON array of 12 objects shaped {title:{rendered:Ti},content:{rendered:Ci}},
        // with a comma before every entry except the first.
        for (int i = 0; i < 12; i++) {
            b.append(i > 0 ? "," : "").append("{\"title\":{\"rendered\":\"T").append(i)
                    .append("\"},\"content\":{\"rendered\":\"C").append(i).append("\"}}");
        }
        String body = b.append("]").toString();
        feeds.put(FEED, body);
        RecyclerView rv = launch(MainActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null);
        return rv;
    }

    @Test
    public void twelveTilesOpenDetailsWithTheirImages() {
        RecyclerView rv = grid();
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(12, rv.getAdapter().getItemCount());
        for (int i = 0; i < 12; i++) {
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(h, i);
            h.itemView.performClick();
            Intent n = nextStarted();
            assertEquals(HoroscopeDetailsActivity.class.getName(), n.getComponent().getClassName());
            assertEquals("T" + i, n.getStringExtra("title"));
            assertEquals("C" + i, n.getStringExtra("content"));
            String s = SIGNS[i];
            // Names without an 'x' get '-300x300' appended. For example, tile 0 'mina' gives
            // mina-300x300.png, while tile 3 'dhanu-1-300x210' keeps its name.
            assertEquals("http://sambad.in/wp-content/uploads/2017/09/" + s + (s.contains("x") ? "" : "-300x300") + ".png",
                    n.getStringExtra("images"));
        }
    }

    @Test
    public void failedRequestToastsOnce() {
        feeds.put(FEED, "500");
        RecyclerView rv = launch(MainActivity.class).findViewById(R.id.recyclerView);
        waitForRequest(FEED);
        assertEquals(1, requests.stream().filter(r -> r.contains(FEED)).count());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(rv.getAdapter());
    }
}
