// Stand-in for the vendor SDK's mesh sub-device bean: ids, name, icon, category, attribute bits, modules and data points.
package com.tuya.smart.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class BlueMeshSubDevBean {
    private String devId;
    private String nodeId;
    private String name;
    private String iconUrl;
    private String category;
    private int attribute;
    private ModuleMap moduleMap = new ModuleMap();
    private boolean localOnline;
    private long activeTime;
    private Map<String, Object> dps = new HashMap<>();

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getNodeId() { return nodeId; }
    public void setNodeId(String nodeId) { this.nodeId = nodeId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    /** Four hex digits; one ending in "04" is a low-power node. */
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    /** Bits: 0x80 voice assistant, 0x100 Google Home, 0x200 IFTTT. */
    public int getAttribute() { return attribute; }
    public void setAttribute(int attribute) { this.attribute = attribute; }
    public ModuleMap getModuleMap() { return moduleMap; }
    public void setModuleMap(ModuleMap moduleMap) { this.moduleMap = moduleMap; }
    public boolean isLocalOnline() { return localOnline; }
    public void setLocalOnline(boolean localOnline) { this.localOnline = localOnline; }
    public long getActiveTime() { return activeTime; }
    public void setActiveTime(long activeTime) { this.activeTime = activeTime; }
    /** Current data-point values, dp id as text -> value. */
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }

    /** The node's modules; wifi is null for a Bluetooth-only node. */
    public static class ModuleMap {
        private Module wifi;
        private Module bluetooth = new Module();

        public Module getWifi() { return wifi; }
        public void setWifi(Module wifi) { this.wifi = wifi; }
        public Module getBluetooth() { return bluetooth; }
        public void setBluetooth(Module bluetooth) { this.bluetooth = bluetooth; }
    }

    /** One module and whether it is online in the cloud. */
    public static class Module {
        private boolean isOnline;

        public boolean getIsOnline() { return isOnline; }
        public void setIsOnline(boolean isOnline) { this.isOnline = isOnline; }
    }
}
