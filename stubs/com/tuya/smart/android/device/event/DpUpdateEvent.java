// Stand-in for the vendor SDK's event-bus callback of device data-point reports.
package com.tuya.smart.android.device.event;

public interface DpUpdateEvent {

    void onEventMainThread(DpUpdateEventModel model);
}
