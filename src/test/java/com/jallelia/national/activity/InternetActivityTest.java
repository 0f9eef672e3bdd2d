/*
 * Clicks InternetActivity's retry view twice. Online it must start SplashScreenActivity; offline
 * it must start nothing and show a toast asking to connect.
 */
package com.jallelia.national.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.jallelia.national.AppTestBase;
import com.jallelia.national.SplashScreenActivity;
import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InternetActivityTest extends AppTestBase {
    @Test
    public void retryOpensSplashWhenConnectedElseToasts() {
        View retry = launch(InternetActivity.class).findViewById(R.id.click);
        retry.performClick();
        assertEquals(SplashScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        setOffline();
        retry.performClick();
        // The same view is clicked again, so the connection is checked at click time rather than
        // at launch.
        assertNull(nextStarted());
        assertEquals("Connect your internet, Try again!", ShadowToast.getTextOfLatestToast());
    }
}
