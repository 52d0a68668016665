package com.tuyasmart.stencil.utils;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtils {

    /** For a list whose size changes with its data: no fixed size, the default animations. */
    public static void initRecyclerWithoutFixed(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
