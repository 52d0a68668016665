/*
 * Turns raw touch events into ruler scroll callbacks. A press records the finger's x and reports a
 * start. Each move reports the whole-pixel distance since the last report. A lift or cancel first
 * asks the listener to justify and then reports the finish. Every event is consumed.
 */
package com.tuya.smart.camera.widget.ruler;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Turns a horizontal drag into scroll steps of the finger's distance.
 */
public class RulerViewScroller {

    public interface ScrollingListener {

        void onStarted();

        void onScroll(int distance);

        void onFinished();

        void onJustify();
    }

    private ScrollingListener listener;
    private float lastX;

    public RulerViewScroller(Context context, ScrollingListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                listener.onStarted();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only whole pixels are reported, and lastX advances by exactly that amount, so
                // the fraction carries over: from lastX 10, a move to 13.7 reports 3, and a later
                // move to 14.0 reports 1.
                int distance = (int) (event.getX() - lastX);
                if (distance != 0) {
                    lastX += distance;
                    listener.onScroll(distance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onJustify();
                listener.onFinished();
                break;
            default:
                break;
        }
        return true;
    }
}
