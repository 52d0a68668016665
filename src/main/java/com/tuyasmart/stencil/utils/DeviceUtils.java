package com.tuyasmart.stencil.utils;

import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

/**
 * A group seen through its member devices.
 */
public class DeviceUtils {

    /**
     * The group's first online member, else its first known member, else null.
     */
    public static DeviceBean getDeviceFromGroup(GroupBean groupBean) {
        DeviceBean first = null;
        for (String devId : groupBean.getDevIds()) {
            DeviceBean deviceBean = TuyaUser.getDeviceInstance().getDev(devId);
            if (deviceBean != null && deviceBean.getIsOnline()) {
                return deviceBean;
            }
            if (first == null) {
                first = deviceBean;
            }
        }
        return first;
    }

    public static boolean isGroupOnline(GroupBean groupBean) {
        DeviceBean deviceBean = getDeviceFromGroup(groupBean);
        return deviceBean != null && deviceBean.getIsOnline();
    }
}
