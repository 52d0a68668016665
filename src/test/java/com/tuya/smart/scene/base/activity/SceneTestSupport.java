/*
 * Helpers for driving scene screens under Robolectric. start builds an activity through setup and
 * drains the main looper so that posted cloud answers arrive. startNext takes the intent a screen
 * last launched and starts it the same way, so a chain of screens is walked by hand. row, rowCount
 * and tapRow work on ListView rows of MenuBean, tapChoice works on RecyclerView items, and done
 * fires the toolbar's done item. A Catcher must be created before the step whose events it should
 * record.
 */
package com.tuya.smart.scene.base.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.tuya.smart.scene.R;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.bean.MenuBean;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** What the scene tests share: screens started as the app starts them, and an event catcher. */
public class SceneTestSupport {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that the given one opened last. */
    static <T extends Activity> T startNext(Activity from, Class<T> screen) {
        // This removes the intent from the shadow's queue. If nothing was started the intent is
        // null, and the next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("opened " + intent.getComponent());
        }
        return start(screen, intent);
    }

    static void done(BaseActivity activity) {
        // Acts like a tap on the toolbar's done item, then drains the looper for any work the tap
        // posted.
        activity.getToolBar().getMenu().performIdentifierAction(R.id.action_done, 0);
        idle();
    }

    static MenuBean row(Activity activity, int listId, int position) {
        return (MenuBean) ((ListView) activity.findViewById(listId)).getAdapter().getItem(position);
    }

    static int rowCount(Activity activity, int listId) {
        return ((ListView) activity.findViewById(listId)).getAdapter().getCount();
    }

    static void tapRow(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // The row view is built through the adapter because performItemClick needs a view. The
        // position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static void tapChoice(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A RecyclerView has no child views until it is measured and laid out. The 480x800 box
        // decides which items exist, and position counts visible children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(position).performClick();
    }

    /** Catches the events posted on the bus. */
    public static class Catcher {
        final List<Object> events = new ArrayList<>();

        Catcher() {
            TuyaSdk.getEventBus().register(this);
        }

        /**
         * Receives every event type the bus delivers, in arrival order.
         */
        public void onEvent(Object event) {
            events.add(event);
        }

        <T> T last(Class<T> type) {
            // Scans newest first, so the latest event of the type wins. Returns null when none
            // matches.
            for (int i = events.size() - 1; i >= 0; i--) {
                if (type.isInstance(events.get(i))) {
                    return type.cast(events.get(i));
                }
            }
            return null;
        }
    }
}
