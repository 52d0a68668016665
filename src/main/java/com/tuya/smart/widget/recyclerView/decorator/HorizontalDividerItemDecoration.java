/*
 * Draws a coloured strip of a fixed pixel height under each RecyclerView row. getItemOffsets
 * reserves that height below every item, and onDraw paints the strip into that reserved gap. The
 * Builder fixes the colour and height before construction.
 */
package com.tuya.smart.widget.recyclerView.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of a colour and size below each row. Built with {@link Builder}.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    private HorizontalDividerItemDecoration(int color, int size) {
        paint.setColor(color);
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves size pixels under every item, the last one included.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Loops over attached children only, from each child's bottom edge down by size; onDraw
        // runs before the children draw, so the strip lies beneath them.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0 unless set; ARGB 0 has zero alpha, so the strip is then invisible.
         */
        private int color;
        /**
         * Stays 0 unless sizeResId is called, and then nothing is reserved or drawn.
         */
        private int size;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder sizeResId(int sizeRes) {
            // Converts the dimension to whole pixels for the current density, e.g. 1dp at density
            // 2 gives 2.
            size = context.getResources().getDimensionPixelSize(sizeRes);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(color, size);
        }
    }
}
