/*
 * Launches the splash screen online and then offline. Each time it must finish at once and start
 * MenuActivity or InternetActivity respectively.
 */
package com.jallelia.national;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallelia.national.activity.InternetActivity;
import com.jallelia.national.activity.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest extends AppTestBase {
    @Test
    public void opensMenuOnlineElseInternetAndFinishes() {
        assertTrue(launch(SplashScreenActivity.class).isFinishing());
        assertEquals(MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Both cases share one method, so the online case has to run first.
        setOffline();
        assertTrue(launch(SplashScreenActivity.class).isFinishing());
        assertEquals(InternetActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
