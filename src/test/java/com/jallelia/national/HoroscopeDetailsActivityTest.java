/*
 * Launches the horoscope detail screen with a title, an image URL and HTML content in its intent.
 * It checks that the title reaches the action bar, the content shows as plain text and the image
 * URL is requested.
 */
package com.jallelia.national;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeDetailsActivityTest extends AppTestBase {

    @Test
    public void showsTitleImageAndHtmlText() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HoroscopeDetailsActivity.class)
                .putExtra("title", "Mesha").putExtra("images", "http://img.example/m.png")
                .putExtra("content", "<p>Good <b>day</b></p>");
        HoroscopeDetailsActivity a = launch(HoroscopeDetailsActivity.class, i);
        assertEquals("Mesha", a.getSupportActionBar().getTitle());
        // The tags are stripped, so only 'Good day' must remain. trim allows for whitespace around
        // it.
        assertEquals("Good day", ((TextView) a.findViewById(R.id.detail)).getText().toString().trim());
        waitForRequest("img.example/m.png");
    }
}
