// Stand-in for the vendor SDK's device/gateway change event: a device went online or offline, or a mesh sub-device was removed.
package com.tuya.smart.android.device.event;

public class GwUpdateEventModel {
    private final String devId;
    private final boolean online;

    public GwUpdateEventModel(String devId, boolean online, int type) {
        this.devId = devId;
        this.online = online;
    }

    public String getDevId() {
        return devId;
    }

    public boolean isOnline() {
        return online;
    }
}
