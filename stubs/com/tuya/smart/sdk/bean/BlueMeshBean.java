// Stand-in for the vendor SDK's Bluetooth mesh bean: mesh id and whether the mesh is online in the cloud.
package com.tuya.smart.sdk.bean;

public class BlueMeshBean {
    private String meshId;
    private boolean cloudOnline;

    public String getMeshId() { return meshId; }
    public void setMeshId(String meshId) { this.meshId = meshId; }
    public boolean isCloudOnline() { return cloudOnline; }
    public void setCloudOnline(boolean cloudOnline) { this.cloudOnline = cloudOnline; }
}
