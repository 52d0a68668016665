// Stand-in for the vendor SDK's entry point: the application, a real EventBus 2.4.0, and (re)loading the home data.
package com.tuya.smart.sdk;

import android.app.Application;

import de.greenrobot.event.EventBus;

public class TuyaSdk {
    private static Application application;
    private static EventBus eventBus = new EventBus();

    /**
     * Starts afresh on every call (a test run makes a new Application per test): a new bus and the home reloaded
     * from the data file.
     */
    public static void init(Application app) {
        application = app;
        eventBus = new EventBus();
        HomeStandIn.load();
    }

    public static Application getApplication() {
        return application;
    }

    public static EventBus getEventBus() {
        return eventBus;
    }
}
