/*
 * Launches About under Robolectric and checks that the first child of the content frame is a
 * TextView with non-empty text. The cast fails if that child is another kind of view.
 */
package com.jallelia.national;

import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTestBase {
    @Test
    public void showsText() {
        ViewGroup content = launch(About.class).findViewById(android.R.id.content);
        assertFalse(((TextView) content.getChildAt(0)).getText().toString().isEmpty());
    }
}
