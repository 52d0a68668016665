// Stand-in for the vendor SDK's device/gateway change event (posted after a mesh sub-device is removed).
package com.tuya.smart.android.device.event;

public class GwUpdateEventModel {
    private final String devId;
    private final boolean online;
    private final int type;

    public GwUpdateEventModel(String devId, boolean online, int type) {
        this.devId = devId;
        this.online = online;
        this.type = type;
    }

    public String getDevId() {
        return devId;
    }
}
