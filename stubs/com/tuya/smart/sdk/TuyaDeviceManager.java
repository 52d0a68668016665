// Stand-in for the vendor SDK's device manager: the home's Wi-Fi devices and groups, and sending data points.
package com.tuya.smart.sdk;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class TuyaDeviceManager {

    /** Null for an unknown device. */
    public DeviceBean getDev(String devId) {
        return HomeStandIn.get().devices.get(devId);
    }

    /** Null for an unknown group. */
    public GroupBean getGroupBean(long groupId) {
        for (GroupBean group : HomeStandIn.get().groups) {
            if (group.getId() == groupId) {
                return group;
            }
        }
        return null;
    }

    public List<DeviceBean> getDevList() {
        return new ArrayList<>(HomeStandIn.get().devices.values());
    }

    public List<GroupBean> getGroupList() {
        return new ArrayList<>(HomeStandIn.get().groups);
    }

    /**
     * Sends points, e.g. {"1":true}, to a device. Later, on the main looper, an online device applies them, posts a
     * DpUpdateEventModel on the bus and onSuccess follows; an offline device reports nothing and onError gets
     * "11001"; an unknown one "11002".
     */
    public void publishDps(String devId, String dpsJson, IResultCallback callback) {
        HomeStandIn.get().publishDps(devId, JSON.parseObject(dpsJson), callback);
    }
}
