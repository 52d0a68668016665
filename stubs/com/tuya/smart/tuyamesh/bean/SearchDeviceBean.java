// Stand-in for the vendor SDK's mesh scan result: an unpaired node within reach, by its mac.
package com.tuya.smart.tuyamesh.bean;

public class SearchDeviceBean {
    private String mac;

    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
}
