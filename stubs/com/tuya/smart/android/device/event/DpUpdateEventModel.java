// Stand-in for the vendor SDK's data-point report event: a device and the points it reported (dp id as text -> value).
package com.tuya.smart.android.device.event;

import java.util.Map;

public class DpUpdateEventModel {
    private final String devId;
    private final Map<String, Object> dp;

    public DpUpdateEventModel(String devId, Map<String, Object> dp) {
        this.devId = devId;
        this.dp = dp;
    }

    public String getDevId() {
        return devId;
    }

    public Map<String, Object> getDp() {
        return dp;
    }
}
