/*
 * A view group that mirrors its adapter: setAdapter registers an observer, and every data change
 * rebuilds all child views from scratch. onMeasure and onLayout walk the children with the same
 * wrap rule, so the rows that are measured match the rows that are laid out. The measured width is
 * the widest row and the height is the sum of the row heights, each plus padding.
 */
package com.tuyasmart.stencil.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tuyasmart.stencil.adapter.FlowAdapter;

/**
 * Lays out the views of its adapter left to right, wrapping to a new row when one does not fit.
 */
public class FlowLayout extends ViewGroup {
    private FlowAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshViews();
        }
    };

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The adapter must be non-null. The old adapter's observer is removed first so that its data
     * changes stop triggering rebuilds.
     */
    public void setAdapter(FlowAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        refreshViews();
    }

    /**
     * Each child is built new, with no view recycling, and children are added in adapter order.
     */
    private void refreshViews() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A row wraps only when it already holds a child, so a child wider than the row still
            // gets a row to itself. Example: with maxWidth 100 and widths 60 then 50, the second
            // child would reach 110, which is more than 100, so it starts row two at y equal to
            // the first row's height.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // resolveSize caps the wanted size at an AT_MOST limit and takes an EXACTLY size as given.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge is computed in local coordinates, because l and r are given in the
        // parent's coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
