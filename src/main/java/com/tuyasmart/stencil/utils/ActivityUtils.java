package com.tuyasmart.stencil.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens screens. The animation kind 0 is the default transition; the flag finishes the caller.
 */
public class ActivityUtils {

    public static void gotoActivity(Activity activity, Class<? extends Activity> clazz, int animation, boolean finish) {
        startActivity(activity, new Intent(activity, clazz), animation, finish);
    }

    public static void startActivity(Activity activity, Intent intent, int animation, boolean finish) {
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }
}
