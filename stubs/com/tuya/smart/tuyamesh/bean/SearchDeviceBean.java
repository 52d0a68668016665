// Stand-in for the vendor SDK's mesh scan result: an unpaired node within reach (mac, name, category, icon).
package com.tuya.smart.tuyamesh.bean;

public class SearchDeviceBean {
    private String mac;
    private String name;
    private String category;
    private String iconUrl;

    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
}
