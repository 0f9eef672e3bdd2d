/*
 * Adds the same pixel spacing on all four sides of every RecyclerView item.
 */
package com.jallelia.national;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OffsetDecoration extends RecyclerView.ItemDecoration {

    private int offset;

    public OffsetDecoration(int offset) {
        this.offset = offset;
    }

    public OffsetDecoration(Context ctx, int offsetResId) {
        // Resolves a dimension resource to whole pixels for the current screen density, then
        // delegates to the pixel constructor.
        this(ctx.getResources().getDimensionPixelSize(offsetResId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever the superclass set. For example, an offset of 8 puts two adjacent
        // cells 16 pixels apart.
        outRect.set(offset, offset, offset, offset);
    }

}
