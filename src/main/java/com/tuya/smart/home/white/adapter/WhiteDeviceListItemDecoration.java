/*
 * Gives each RecyclerView item a fixed margin computed once from 2.0 through DensityUtil.dpToPx,
 * with equal sides, a smaller top and no bottom.
 */
package com.tuya.smart.home.white.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tuyasmart.stencil.app.StencilApp;

import unnamed.DensityUtil;

public class WhiteDeviceListItemDecoration extends RecyclerView.ItemDecoration {

    private final int fPadding = DensityUtil.dpToPx(StencilApp.context, 2.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and right get three times the base value and top gets one. With a base of 4 px, the
        // offsets are 12, 4, 12 and 0.
        outRect.set(fPadding * 3, fPadding, fPadding * 3, 0);
    }
}
