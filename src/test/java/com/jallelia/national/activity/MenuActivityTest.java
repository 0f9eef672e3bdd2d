/*
 * Tests MenuActivity's status feed, version feed and drawer. With status 'yes', liveTvEnabled
 * becomes true and the horoscope, live TV and news buttons show. They open EnglishActivity with
 * lang 'hindi', OdiaVideoActivity and EnglishNewsActivity. Another status hides only live TV,
 * while unparseable or failed bodies hide all three. An update dialog appears only for a version
 * code above the installed one and cannot be cancelled. Each drawer item starts its screen, and
 * the drawer must close afterwards.
 */
package com.jallelia.national.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.jallelia.national.AppTestBase;
import com.jallelia.national.EnglishActivity;
import com.jallelia.national.EnglishNewsActivity;
import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest extends AppTestBase {
    static final String STATUS = "tvfeeds.example/oriyatv/nationallivetv.json";
    static final String VERSION = "tvfeeds.example/tv_version/version_ddtv.json";
    /**
     * Button ids in the same order as the classes they are expected to open.
     */
    static final int[] SECTIONS = {R.id.horoscope, R.id.live_tv, R.id.news};

    @Test
    public void yesStatusShowsSectionsAndButtonsOpenThem() {
        feeds.put(STATUS, "{\"status\":\"yes\"}");
        MenuActivity menu = launch(MenuActivity.class);
        waitFor(() -> menu.liveTvEnabled);
        Class<?>[] opens = {EnglishActivity.class, OdiaVideoActivity.class, EnglishNewsActivity.class};
        for (int i = 0; i < 3; i++) {
            View button = menu.findViewById(SECTIONS[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            Intent started = nextStarted();
            assertEquals(opens[i].getName(), started.getComponent().getClassName());
            // Only the horoscope button, at index 0, passes a lang extra.
            assertEquals(i == 0 ? "hindi" : null, started.getStringExtra("lang"));
        }
    }

    @Test
    public void otherStatusHidesLiveTvOnlyAndBadOrFailedHidesAll() {
        String[] bodies = {"{\"status\":\"no\"}", "oops", "500"};
        for (String body : bodies) {
            feeds.put(STATUS, body);
            MenuActivity menu = launch(MenuActivity.class);
            View live = menu.findViewById(R.id.live_tv);
            waitFor(() -> live.getVisibility() == View.GONE);
            // Comparing references works because body comes from the same array. Only the first
            // body, status 'no', keeps horoscope and news visible.
            int others = body == bodies[0] ? View.VISIBLE : View.GONE;
            assertEquals(others, menu.findViewById(R.id.horoscope).getVisibility());
            assertEquals(others, menu.findViewById(R.id.news).getVisibility());
        }
    }

    @Test
    public void updateDialogOnlyForNewerVersionAndNotCancelable() {
        // Since 1 must not raise the dialog but 2 must, the installed version code under test is
        // 1.
        feeds.put(VERSION, "{\"versionCode\":1,\"url\":\"market://u\"}");
        launch(MenuActivity.class);
        waitForRequest(VERSION);
        assertNull(ShadowDialog.getLatestDialog());
        feeds.put(VERSION, "{\"versionCode\":2,\"url\":\"market://u\"}");
        launch(MenuActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        MenuActivity menu = launch(MenuActivity.class);
        waitForRequest(STATUS);
        // Before any status body is set, nav_tv must start nothing, so select returns null.
        assertNull(select(menu, R.id.nav_tv));
        feeds.put(STATUS, "{\"status\":\"yes\"}");
        MenuActivity yes = launch(MenuActivity.class);
        waitFor(() -> yes.liveTvEnabled);
        assertEquals("zodiac", select(yes, R.id.nav_horoscope_english).getStringExtra("lang"));
        assertEquals("zodiac_hindi", select(yes, R.id.nav_horoscope_hindi).getStringExtra("lang"));
        assertEquals(EnglishNewsActivity.class.getName(), select(yes, R.id.nav_news).getComponent().getClassName());
        assertEquals(OdiaVideoActivity.class.getName(), select(yes, R.id.nav_tv).getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, select(yes, R.id.nav_share).getAction());
        assertTrue(select(yes, R.id.nav_send).getDataString().startsWith("market://"));
    }

    /**
     * Opens the drawer without animation and selects the item. It then advances the main looper 16
     * ms at a time and redraws the window until the drawer reports closed, letting any closing
     * animation finish. It returns the next started intent, or null.
     */
    private static Intent select(MenuActivity menu, int id) {
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout_id);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        menu.onNavigationItemSelected(((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().findItem(id));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            menu.getWindow().getDecorView().draw(new Canvas());
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        return nextStarted();
    }
}
