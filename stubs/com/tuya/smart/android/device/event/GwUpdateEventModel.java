// Stand-in for the vendor SDK's device/gateway change event (posted after a mesh sub-device is removed).
package com.tuya.smart.android.device.event;

public class GwUpdateEventModel {

    public GwUpdateEventModel(String devId, boolean online, int type) {
    }
}
