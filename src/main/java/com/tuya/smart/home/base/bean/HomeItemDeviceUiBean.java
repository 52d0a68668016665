/*
 * Plain data holder for one data-point tile below a home row. WhiteHomeActivity reads id and
 * parentId from a tapped tile to find the row's operate bean and the point to open a shortcut
 * dialog for. The other fields are stored and returned unchanged.
 */
package com.tuya.smart.home.base.bean;

/**
 * One data-point tile under a home row: icon-font glyph, name, status, parent row id and index.
 */
public class HomeItemDeviceUiBean {
    /**
     * The data point's id; together with parentId it locates the point in the home cache.
     */
    private String id;
    /**
     * Id of the home row this tile sits under, used to fetch that row's operate bean.
     */
    private String parentId;
    private String title;
    private String status;
    private String iconFontContent;
    private int switchStatus;
    private boolean isOnline;
    private int index;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIconFontContent() {
        return iconFontContent;
    }

    public void setIconFontContent(String iconFontContent) {
        this.iconFontContent = iconFontContent;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
