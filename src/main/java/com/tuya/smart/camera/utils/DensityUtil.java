package com.tuya.smart.camera.utils;

import android.content.res.Resources;

/**
 * dp to pixels by the screen's density.
 */
public class DensityUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
