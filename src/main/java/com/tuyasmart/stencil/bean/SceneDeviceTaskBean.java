/*
 * Holds the display fields of one device task row: device id, title, subtitle, status and icon
 * URL, each null until set.
 */
package com.tuyasmart.stencil.bean;

/**
 * How a device task shows in the scene's task list.
 */
public class SceneDeviceTaskBean {
    private String devId;
    private String title;
    private String subTitle;
    private String status;
    private String iconUrl;

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
