package com.jallelia.national.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.jallelia.national.AppTestBase;
import com.jallelia.national.EnglishActivity;
import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest extends AppTestBase {
    static final String STATUS = "tvfeeds.example/oriyatv/nationallivetv.json";

    @Test
    public void yesStatusShowsSectionsAndHoroscopeOpensHindi() {
        feeds.put(STATUS, "{\"status\":\"yes\"}");
        MenuActivity menu = launch(MenuActivity.class);
        waitFor(() -> menu.liveTvEnabled);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.live_tv).getVisibility());
        menu.findViewById(R.id.horoscope).performClick();
        Intent started = nextStarted();
        assertEquals(EnglishActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("hindi", started.getStringExtra("lang"));
    }
}
