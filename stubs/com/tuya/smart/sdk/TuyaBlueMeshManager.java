// Stand-in for the vendor SDK's mesh manager and the mesh radio: meshes, sub-devices, mesh groups, scan, join, remove, query.
package com.tuya.smart.sdk;

import com.tuya.smart.android.device.event.DpUpdateEventModel;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.BlueMeshGroupBean;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;
import com.tuya.smart.tuyamesh.bean.SearchDeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TuyaBlueMeshManager {

    public List<BlueMeshBean> getBlueMeshList() {
        return new ArrayList<>(HomeStandIn.get().meshes);
    }

    public List<BlueMeshSubDevBean> getMeshSubDevList(String meshId) {
        HomeStandIn home = HomeStandIn.get();
        return home.isMesh(meshId) ? new ArrayList<>(home.subDevs) : new ArrayList<BlueMeshSubDevBean>();
    }

    public List<BlueMeshGroupBean> getMeshGroupList(String meshId) {
        HomeStandIn home = HomeStandIn.get();
        return home.isMesh(meshId) ? new ArrayList<>(home.meshGroups) : new ArrayList<BlueMeshGroupBean>();
    }

    /** The unpaired nodes within reach of the phone. */
    public ArrayList<SearchDeviceBean> getUnpairedNodes() {
        return HomeStandIn.get().nearbyNodes();
    }

    /**
     * Later, on the main looper: the found nodes (by mac) join the mesh as sub-devices and onSuccess follows; if any
     * is no longer within reach, none joins and onError gets "13004".
     */
    public void addSubDevices(final String meshId, final List<SearchDeviceBean> nodes, final IResultCallback callback) {
        final HomeStandIn home = HomeStandIn.get();
        home.post(new Runnable() {
            @Override
            public void run() {
                List<String> macs = new ArrayList<>();
                for (SearchDeviceBean found : home.nearbyNodes()) {
                    macs.add(found.getMac());
                }
                for (SearchDeviceBean node : nodes) {
                    if (!home.isMesh(meshId) || !macs.contains(node.getMac())) {
                        callback.onError("13004", "device_not_found_nearby");
                        return;
                    }
                }
                for (SearchDeviceBean node : nodes) {
                    home.join(meshId, node.getMac());
                }
                callback.onSuccess();
            }
        });
    }

    /** Later, on the main looper: removes the node from the mesh; an unknown node gets onError "13003". */
    public void removeSubDevice(final String meshId, final String nodeId, final IResultCallback callback) {
        final HomeStandIn home = HomeStandIn.get();
        home.post(new Runnable() {
            @Override
            public void run() {
                BlueMeshSubDevBean sub = home.findSubDev(meshId, nodeId);
                if (sub == null) {
                    callback.onError("13003", "device_not_exist");
                } else {
                    home.subDevs.remove(sub);
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Later, on the main looper: asks the node for one data point; the node reports its value on the bus as a
     * DpUpdateEventModel (its devId, {dpId: value}) and onSuccess follows. Errors: "11002" unknown node,
     * "11001" node out of reach, "11003" the node has no such point.
     */
    public void queryDp(final String meshId, final String nodeId, final String dpId, final IResultCallback callback) {
        final HomeStandIn home = HomeStandIn.get();
        home.post(new Runnable() {
            @Override
            public void run() {
                BlueMeshSubDevBean sub = home.findSubDev(meshId, nodeId);
                if (sub == null) {
                    callback.onError("11002", "device is not found");
                } else if (!home.isReachable(sub)) {
                    callback.onError("11001", "device is offline");
                } else if (!sub.getDps().containsKey(dpId)) {
                    callback.onError("11003", "dp is not found");
                } else {
                    Map<String, Object> dp = Collections.singletonMap(dpId, sub.getDps().get(dpId));
                    TuyaSdk.getEventBus().post(new DpUpdateEventModel(sub.getDevId(), dp));
                    callback.onSuccess();
                }
            }
        });
    }
}
