package com.tuyasmart.stencil.bean;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.app.StencilApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick operations of a device (or of a group through its device): the device's switch point,
 * its first writable bool point whose code starts with "switch", and its other writable points.
 */
public class DeviceOperateBean {
    private final List<DpOperateBean> dpOperateBeanList = new ArrayList<>();
    private String switchDpId;
    /**
     * 0 without a switch point, 1 on, 2 off.
     */
    private int switchStatus;

    public DeviceOperateBean(DeviceBean deviceBean, long groupId) {
        for (SchemaBean schema : deviceBean.getSchemaMap().values()) {
            if (!schema.getMode().contains("w")) {
                continue;
            }
            Object value = deviceBean.getDps().get(schema.getId());
            boolean isBool = "bool".equals(schema.getType());
            if (switchDpId == null && isBool && schema.getCode().startsWith("switch")) {
                switchDpId = schema.getId();
                switchStatus = Boolean.TRUE.equals(value) ? 1 : 2;
            } else {
                String status = isBool ? StencilApp.context.getString(Boolean.TRUE.equals(value) ? R.string.device_on : R.string.device_off)
                        : value + schema.getUnit();
                DpOperateBean operateBean = new DpOperateBean(deviceBean.getDevId(), schema.getId(), schema.getName(), schema.getIconname(), status);
                operateBean.setGroupId(groupId);
                dpOperateBeanList.add(operateBean);
            }
        }
    }

    public boolean hasDpOperate() {
        return !dpOperateBeanList.isEmpty();
    }

    public List<DpOperateBean> getDpOperateBeanList() {
        return dpOperateBeanList;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public String getSwitchDpId() {
        return switchDpId;
    }
}
