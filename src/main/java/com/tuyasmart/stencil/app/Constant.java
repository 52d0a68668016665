/*
 * Keeps the most recently attached activity as app-wide static state.
 */
package com.tuyasmart.stencil.app;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * App-wide state: the activity last attached.
 */
public class Constant {
    /**
     * A weak reference, so holding it does not keep a finished activity in memory.
     */
    private static WeakReference<Activity> sActivity;

    public static void attachActivity(Activity activity) {
        sActivity = new WeakReference<>(activity);
    }
}
