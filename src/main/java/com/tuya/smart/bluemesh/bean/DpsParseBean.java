package com.tuya.smart.bluemesh.bean;

/**
 * How to query one dp on a mesh node: the dp that the node is asked to report.
 */
public class DpsParseBean {

    private String dpId;

    public DpsParseBean(String dpId) {
        this.dpId = dpId;
    }

    public String getDpId() {
        return dpId;
    }
}
