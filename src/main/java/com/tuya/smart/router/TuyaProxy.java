package com.tuya.smart.router;

/**
 * An object held by the router that runs named actions and gives named results.
 */
public interface TuyaProxy {

    void doAction(String actionFlag, Object... args);

    Object getActionResult(String actionFlag, Object... args);
}
