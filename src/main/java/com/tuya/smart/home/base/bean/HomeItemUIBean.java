/*
 * Holds the display state of one entry in the home list: its id, texts, online, shared and mesh
 * flags, switch status, icon URL, expand flags, and nested device and scene item lists. Every
 * member is a plain getter or setter except isGroup, which derives the group flag from the id
 * prefix. toString prints every field except subTitle.
 */
package com.tuya.smart.home.base.bean;

import java.util.List;

public class HomeItemUIBean {

    /**
     * Id prefixes that mark what kind of entry this is; within this class only ID_START_GROUP is
     * checked, by isGroup.
     */
    public final static String ID_START_DEV = "dev-";
    public final static String ID_START_GROUP = "group-";
    public final static String ID_START_SCENE = "scene-";
    /**
     * Values for switchStatus; setSwitchStatus accepts any int and does not limit it to these
     * four.
     */
    public static final int SWITCH_STATUS_OUTLINE = -1;
    public static final int SWITCH_STATUS_NONE = 0;
    public static final int SWITCH_STATUS_ON = 1;
    public static final int SWITCH_STATUS_OFF = 2;

    /**
     * Must be set before isGroup is called, because isGroup dereferences it.
     */
    private String id;
    private String title;

    private boolean isOnline;
    private String subTitle;

    private boolean isNeedTripOut;
    /**
     * Both nested lists stay null until their setters run, and the setters keep the caller's list
     * reference, so later changes to that list show through here.
     */
    private List<HomeItemDeviceUiBean> deviceUiBeanList;
    private List<HomeItemSceneUiBean> sceneUiBeanList;

    private boolean isShared;
    /**
     * Starts as 0, which equals SWITCH_STATUS_NONE.
     */
    private int switchStatus =0;

    private boolean isShowAllSubItems = false;

    private boolean isShowAllInfo = false;

    private String iconUrl;

    private boolean isMesh = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isNeedTripOut() {
        return isNeedTripOut;
    }

    public void setNeedTripOut(boolean needTripOut) {
        isNeedTripOut = needTripOut;
    }

    public List<HomeItemDeviceUiBean> getDeviceUiBeanList() {
        return deviceUiBeanList;
    }

    public void setDeviceUiBeanList(List<HomeItemDeviceUiBean> deviceUiBeanList) {
        this.deviceUiBeanList = deviceUiBeanList;
    }

    public List<HomeItemSceneUiBean> getSceneUiBeanList() {
        return sceneUiBeanList;
    }

    public void setSceneUiBeanList(List<HomeItemSceneUiBean> sceneUiBeanList) {
        this.sceneUiBeanList = sceneUiBeanList;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShowAllSubItems() {
        return isShowAllSubItems;
    }

    public void setShowAllSubItems(boolean showAllSubItems) {
        isShowAllSubItems = showAllSubItems;
    }

    /**
     * Case-sensitive prefix test: "group-12" gives true and "dev-12" gives false; a null id throws
     * NullPointerException.
     */
    public boolean isGroup() { return getId().startsWith(ID_START_GROUP); }

    public boolean isShowAllInfo() {
        return isShowAllInfo;
    }

    public void setShowAllInfo(boolean showAllInfo) {
        isShowAllInfo = showAllInfo;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isMesh() {
        return isMesh;
    }

    public void setMesh(boolean mesh) {
        isMesh = mesh;
    }

    @Override
    public String toString() {
        // Nested lists are printed through their own toString, and a null list prints as "null".
        return "HomeItemUIBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", isOnline=" + isOnline +
                ", isNeedTripOut=" + isNeedTripOut +
                ", isShared=" + isShared +
                ", switchStatus=" + switchStatus +
                ", isShowAllSubItems=" + isShowAllSubItems +
                ", isShowAllInfo=" + isShowAllInfo +
                ", iconUrl='" + iconUrl + '\'' +
                ", isMesh=" + isMesh +
                ", deviceUiBeanList=" + deviceUiBeanList +
                ", sceneUiBeanList=" + sceneUiBeanList +
                '}';
    }
}
