// Stand-in for the vendor SDK's Wi-Fi device bean: id, name, icon, online, shared, time, schema (JSON text) and data-point values.
package com.tuya.smart.sdk.bean;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceBean {
    private String devId;
    private String name;
    private String iconUrl;
    private boolean isOnline;
    private boolean isShare;
    private long time;
    private String schema = "[]";
    private String schemaExt = "[]";
    private Map<String, Object> dps = new HashMap<>();

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public boolean getIsOnline() { return isOnline; }
    public void setIsOnline(boolean isOnline) { this.isOnline = isOnline; }
    public boolean getIsShare() { return isShare; }
    public void setIsShare(boolean isShare) { this.isShare = isShare; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public void setSupportGroup(boolean supportGroup) { }
    /** The data points' schema as JSON text: an array of SchemaBean. */
    public void setSchema(String schema) { this.schema = schema; }
    /** The points' display extensions as JSON text: an array of {"id": dp id, "inputStyle": e.g. "percent"}. */
    public String getSchemaExt() { return schemaExt; }
    public void setSchemaExt(String schemaExt) { this.schemaExt = schemaExt; }
    /** Current data-point values, dp id as text -> value. */
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }

    /** The schema by dp id, in schema order. */
    public Map<String, SchemaBean> getSchemaMap() {
        Map<String, SchemaBean> map = new LinkedHashMap<>();
        List<SchemaBean> list = JSON.parseArray(schema, SchemaBean.class);
        for (SchemaBean bean : list) {
            map.put(bean.getId(), bean);
        }
        return map;
    }
}
