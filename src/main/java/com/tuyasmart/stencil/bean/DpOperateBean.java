package com.tuyasmart.stencil.bean;

/**
 * One data point that can be operated from a home row: its device or group, dp id, icon, name and
 * status text.
 */
public class DpOperateBean {
    private final String devId;
    private final String dpId;
    private final String name;
    private final String iconFont;
    private final String status;
    private long groupId;

    public DpOperateBean(String devId, String dpId, String name, String iconFont, String status) {
        this.devId = devId;
        this.dpId = dpId;
        this.name = name;
        this.iconFont = iconFont;
        this.status = status;
    }

    public String getDevId() {
        return devId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getDpId() {
        return dpId;
    }

    public String getIconFont() {
        return iconFont;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
