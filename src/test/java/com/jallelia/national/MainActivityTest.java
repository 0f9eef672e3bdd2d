/*
 * Checks that MainActivity places HoroscopeFragment in content_main when online, and that the
 * drawer's share and send items start a share intent and a store intent. Offline, no fragment is
 * added and the window must contain the connection message. hasText searches the view tree depth
 * first for a TextView with exactly the given text.
 */
package com.jallelia.national;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void onlineAddsHoroscopeAndDrawerSharesAndRates() {
        MainActivity a = launch(MainActivity.class);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof HoroscopeFragment);
        Menu m = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        a.onNavigationItemSelected(m.findItem(R.id.nav_share));
        assertEquals(Intent.ACTION_SEND, nextStarted().getAction());
        a.onNavigationItemSelected(m.findItem(R.id.nav_send));
        assertTrue(nextStarted().getDataString().startsWith("market://details?id="));
    }

    @Test
    public void offlineShowsSnackbar() {
        setOffline();
        MainActivity a = launch(MainActivity.class);
        waitFor(() -> true);
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.content_main));
        assertTrue(hasText(a.getWindow().getDecorView(), "Check your internet connection"));
    }

    private static boolean hasText(View v, String s) {
        // Only whole text counts, so a TextView holding the phrase plus more text does not match.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // Recurses into each child and stops at the first match. A view that is neither a TextView
        // nor a ViewGroup gives false.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), s)) {
                    return true;
                }
            }
        }
        return false;
    }
}
