/*
 * Checks SelectActivity's two fragments. Clicking button_first must swap in the screen holding
 * button_second, and that button must bring button_first back. The null checks show that each swap
 * replaces the previous view rather than adding beside it.
 */
package com.jallelia.national.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.jallelia.national.AppTestBase;
import com.national.ddnationallivetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest extends AppTestBase {
    @Test
    public void fragmentsNavigateToEachOther() {
        SelectActivity a = launch(SelectActivity.class);
        View first = a.findViewById(R.id.button_first);
        assertEquals(View.VISIBLE, first.getVisibility());
        first.performClick();
        waitFor(() -> a.findViewById(R.id.button_second) != null);
        assertNull(a.findViewById(R.id.button_first));
        a.findViewById(R.id.button_second).performClick();
        waitFor(() -> a.findViewById(R.id.button_first) != null);
        assertNull(a.findViewById(R.id.button_second));
    }
}
