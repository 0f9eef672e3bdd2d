/*
 * Checks list helpers without an activity. InstanceHolder must return the default EventBus on
 * every call. A 400 by 800 RecyclerView with NewsAdapter, OffsetDecoration and
 * LineDividerDecoration must give each row equal offsets on all four sides and one divider per row
 * inside the padding. The test ends by checking that setNewsList changes the row count.
 */
package com.jallelia.national;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.national.ddnationallivetv.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Builds n identical maps holding only "news_title" and "news_adddate".
     */
    private static ArrayList<HashMap<String, String>> rows(int n) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            HashMap<String, String> m = new HashMap<>();
            m.put("news_title", "T");
            m.put("news_adddate", "2020-01-05T10:30:00");
            list.add(m);
        }
        return list;
    }

    @Test
    public void eventBusIsShared() {
        assertSame(InstanceHolder.getInstance(), InstanceHolder.getInstance());
        assertSame(EventBus.getDefault(), InstanceHolder.getInstance());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws line_divider as a real bitmap, into its bounds
    public void decorationsAndAdapter() {
        Context ctx = RuntimeEnvironment.getApplication();
        RecyclerView rv = new RecyclerView(ctx);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(ctx);
        rv.setLayoutManager(lm);
        NewsAdapter adapter = new NewsAdapter(ctx, rows(2));
        rv.setAdapter(adapter);
        rv.addItemDecoration(new OffsetDecoration(ctx, R.dimen.item_offset));
        // Left padding 5 and right padding 7 on a 400-wide view leave 5 to 393 for the dividers,
        // matching the left and right asserted below.
        rv.setPadding(5, 0, 7, 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 800);
        int px = ctx.getResources().getDimensionPixelSize(R.dimen.item_offset);
        assertTrue(px > 0);
        View c = rv.getChildAt(1);
        // The item_offset dimension, in pixels, must appear on every side of the second row.
        assertEquals(px, lm.getLeftDecorationWidth(c));
        assertEquals(px, lm.getTopDecorationHeight(c));
        assertEquals(px, lm.getRightDecorationWidth(c));
        assertEquals(px, lm.getBottomDecorationHeight(c));
        ArrayList<RectF> drawn = new ArrayList<>();
        // The Canvas subclass records each destination rectangle instead of drawing, so divider
        // positions can be checked. Two rows must give two rectangles.
        new LineDividerDecoration(ctx).onDraw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint p) {
                drawn.add(new RectF(dst));
            }
        }, rv, new RecyclerView.State());
        assertEquals(2, drawn.size());
        RectF r = drawn.get(1);
        // The second divider must start just below the second row: its bottom plus its bottom
        // margin.
        assertEquals(c.getBottom() + ((ViewGroup.MarginLayoutParams) c.getLayoutParams()).bottomMargin, r.top, 0);
        assertEquals(5, r.left, 0);
        assertEquals(393, r.right, 0);
        // Replacing the list with three rows must make the adapter report 3.
        adapter.setNewsList(rows(3));
        assertEquals(3, adapter.getItemCount());
    }
}
