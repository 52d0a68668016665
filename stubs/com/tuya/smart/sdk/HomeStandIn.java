// Stand-in for the vendor's home, its Wi-Fi devices and mesh nodes: held in memory, loaded from home_data.json here or the file named by -Dtuya.data.
package com.tuya.smart.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.event.DpUpdateEventModel;
import com.tuya.smart.android.device.event.GwUpdateEventModel;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.BlueMeshGroupBean;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.tuyamesh.bean.SearchDeviceBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeStandIn {
    public static final String DATA_PROPERTY = "tuya.data";
    private static final String DEFAULT_DATA = "com/tuya/smart/sdk/home_data.json";
    private static HomeStandIn instance;

    /** The whole data file; the cloud stand-in reads and changes it (scenes, token, cities, white list, failures). */
    final JSONObject data;
    final Set<String> ackedNotices = new HashSet<>();
    final Map<String, DeviceBean> devices = new LinkedHashMap<>();
    final List<GroupBean> groups;
    final List<BlueMeshBean> meshes = new ArrayList<>();
    final List<BlueMeshSubDevBean> subDevs;
    final List<BlueMeshGroupBean> meshGroups;
    private final JSONArray nearby;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private HomeStandIn(JSONObject data) {
        this.data = data;
        for (Object o : array(data, "devices")) {
            JSONObject dev = (JSONObject) o;
            DeviceBean bean = new DeviceBean();
            bean.setDevId(dev.getString("devId"));
            bean.setName(dev.getString("name"));
            bean.setIconUrl(dev.getString("iconUrl"));
            bean.setIsOnline(dev.getBooleanValue("online"));
            bean.setIsShare(dev.getBooleanValue("share"));
            bean.setTime(dev.getLongValue("time"));
            bean.setSchema(JSON.toJSONString(array(dev, "schema")));
            bean.setSchemaExt(JSON.toJSONString(array(dev, "schemaExt")));
            bean.setDps(new HashMap<>(dev.getJSONObject("dps") == null ? new JSONObject() : dev.getJSONObject("dps")));
            devices.put(bean.getDevId(), bean);
        }
        groups = array(data, "groups").toJavaList(GroupBean.class);
        JSONObject mesh = data.getJSONObject("mesh") == null ? new JSONObject() : data.getJSONObject("mesh");
        if (mesh.containsKey("meshId")) {
            meshes.add(mesh.toJavaObject(BlueMeshBean.class));
        }
        subDevs = array(mesh, "subDevs").toJavaList(BlueMeshSubDevBean.class);
        meshGroups = array(mesh, "groups").toJavaList(BlueMeshGroupBean.class);
        nearby = array(mesh, "nearby");
    }

    static JSONArray array(JSONObject object, String key) {
        return object.getJSONArray(key) == null ? new JSONArray() : object.getJSONArray(key);
    }

    /** Loads the data file afresh (called by TuyaSdk.init), dropping all in-memory changes. */
    static void load() {
        String name = System.getProperty(DATA_PROPERTY, DEFAULT_DATA);
        try {
            String text;
            if (new File(name).isFile()) {
                text = new String(Files.readAllBytes(new File(name).toPath()), StandardCharsets.UTF_8);
            } else {
                try (InputStream in = HomeStandIn.class.getClassLoader().getResourceAsStream(name.replaceFirst("^/", ""))) {
                    if (in == null) {
                        throw new IOException("no data file " + name);
                    }
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            instance = new HomeStandIn(JSON.parseObject(text));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static HomeStandIn get() {
        if (instance == null) {
            load();
        }
        return instance;
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Sends points to a device, later on the main looper: an online device applies the points of its schema and
     * reports them on the bus; an offline or unknown one reports nothing and the callback (may be null) gets an error.
     */
    void publishDps(final String devId, final Map<String, Object> dps, final IResultCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                DeviceBean dev = devices.get(devId);
                if (dev == null || !dev.getIsOnline()) {
                    if (callback != null) {
                        callback.onError(dev == null ? "11002" : "11001", dev == null ? "device is not found" : "device is offline");
                    }
                    return;
                }
                Map<String, Object> applied = new HashMap<>(dps);
                applied.keySet().retainAll(dev.getSchemaMap().keySet());
                dev.getDps().putAll(applied);
                TuyaSdk.getEventBus().post(new DpUpdateEventModel(devId, applied));
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** A Wi-Fi device's power is cut or restored: it goes offline or online and, as the SDK does, the change is posted on the bus. */
    public static void setDeviceOnline(String devId, boolean online) {
        get().devices.get(devId).setIsOnline(online);
        TuyaSdk.getEventBus().post(new GwUpdateEventModel(devId, online, 0));
    }

    boolean isMesh(String meshId) {
        return !meshes.isEmpty() && meshes.get(0).getMeshId().equals(meshId);
    }

    ArrayList<SearchDeviceBean> nearbyNodes() {
        return new ArrayList<>(nearby.toJavaList(SearchDeviceBean.class));
    }

    /** A found node joins the mesh: it leaves the nearby list and becomes a sub-device with the next free node id. */
    boolean join(String meshId, String mac) {
        for (int i = 0; isMesh(meshId) && i < nearby.size(); i++) {
            JSONObject node = nearby.getJSONObject(i);
            if (node.getString("mac").equals(mac)) {
                int nodeId = 0;
                for (BlueMeshSubDevBean sub : subDevs) {
                    nodeId = Math.max(nodeId, Integer.parseInt(sub.getNodeId(), 16));
                }
                BlueMeshSubDevBean sub = node.toJavaObject(BlueMeshSubDevBean.class);
                sub.setDevId("ble" + mac.replace(":", "").toLowerCase());
                sub.setNodeId(String.format("%02x", nodeId + 1));
                sub.setLocalOnline(true);
                sub.getModuleMap().getBluetooth().setIsOnline(meshes.get(0).isCloudOnline());
                sub.setActiveTime(System.currentTimeMillis() / 1000);
                subDevs.add(sub);
                nearby.remove(i);
                return true;
            }
        }
        return false;
    }

    BlueMeshSubDevBean findSubDev(String meshId, String nodeId) {
        for (BlueMeshSubDevBean sub : subDevs) {
            if (isMesh(meshId) && sub.getNodeId().equals(nodeId)) {
                return sub;
            }
        }
        return null;
    }

    /** A node is reachable when it is near, or when both the mesh and the node's Bluetooth module are cloud-online. */
    boolean isReachable(BlueMeshSubDevBean sub) {
        return sub.isLocalOnline() || meshes.get(0).isCloudOnline() && sub.getModuleMap().getBluetooth().getIsOnline();
    }
}
