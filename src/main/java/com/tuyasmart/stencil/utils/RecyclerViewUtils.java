/*
 * Sets a recycler view up for items whose count or size can change, and animates item adds,
 * removes and moves with the default animator.
 */
package com.tuyasmart.stencil.utils;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtils {

    public static void initRecyclerWithoutFixed(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
