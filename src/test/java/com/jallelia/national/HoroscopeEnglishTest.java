/*
 * Covers the zodiac category list and its detail screen. The list is launched with lang 'zodiac'
 * and given a one-category response, and its first row is bound and clicked to check the extras
 * passed on. A status of 0 and a '500' body must each give exactly one request, one 'No Data
 * Found' toast and a dialog that is no longer showing. The detail screen is checked for its today
 * text, its type_id query, its title and its image view, then relaunched with status 0.
 */
package com.jallelia.national;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeEnglishTest extends AppTestBase {
    static final String LIST = "content-server.example/zodiac/mobile_api/category_list.php";
    static final String TODAY = "backend.example/zodiac_hindi/mobile_api/today_zodica.php";

    private EnglishActivity list() {
        return launch(EnglishActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnglishActivity.class).putExtra("lang", "zodiac"));
    }

    private HoroscopeEnglishDetailsActivity details() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HoroscopeEnglishDetailsActivity.class);
        return launch(HoroscopeEnglishDetailsActivity.class, i.putExtra("cat_id", "3").putExtra("cat_title", "Leo").putExtra("cat_img", "x"));
    }

    @Test
    public void categoriesListAndRowOpensDetails() {
        feeds.put(LIST, "{\"status\":1,\"data\":[{\"id\":\"3\",\"name\":\"Leo\",\"icon\":\"leo.png\"}]}");
        RecyclerView rv = list().findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null);
        RecyclerView.Adapter a = rv.getAdapter();
        // View type 0 and position 0 build the single row directly instead of relying on layout to
        // create it.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, 0);
        a.bindViewHolder(h, 0);
        assertEquals(1, a.getItemCount());
        assertEquals("Leo", ((TextView) h.itemView.findViewById(R.id.tv_cat_title)).getText().toString());
        h.itemView.performClick();
        Intent s = nextStarted();
        assertEquals(HoroscopeEnglishDetailsActivity.class.getName(), s.getComponent().getClassName());
        assertEquals("3", s.getStringExtra("cat_id"));
        assertEquals("Leo", s.getStringExtra("cat_title"));
        // The image extra is derived from the icon field: 'leo.png' is appended to a fixed assets
        // path on the content host.
        assertEquals("http://content-server.example/zodiac_hindi/assets/zodica_pic/leo.png", s.getStringExtra("cat_img"));
        assertEquals("zodiac", s.getStringExtra("language"));
    }

    @Test
    public void badStatusAndFailureToastOnce() {
        // Each pass clears requests and toasts, so the one-request and toast checks see only this
        // launch.
        for (String body : new String[] {"{\"status\":0}", "500"}) {
            feeds.put(LIST, body);
            requests.clear();
            ShadowToast.reset();
            list();
            waitForRequest(LIST);
            assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
            // A single request means an empty or failed response is not fetched again.
            assertEquals(1, requests.size());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void detailsShowTodayTitleAndImage() {
        feeds.put(TODAY, "{\"status\":1,\"data\":[{\"today\":\"Good day\"}]}");
        HoroscopeEnglishDetailsActivity d = details();
        TextView t = d.findViewById(R.id.detail);
        waitFor(() -> t.getText().toString().equals("Good day"));
        // The trailing space makes the match end right after '3', so a value such as 30 would not
        // pass.
        assertTrue(requests.stream().anyMatch(r -> r.contains(TODAY + "?type_id=3 ")));
        assertEquals("Leo", d.getSupportActionBar().getTitle());
        assertNotNull(d.findViewById(R.id.image));
        // Same extras, but now status 0, which must raise the 'No Data Found' toast.
        feeds.put(TODAY, "{\"status\":0}");
        details();
        waitFor(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
