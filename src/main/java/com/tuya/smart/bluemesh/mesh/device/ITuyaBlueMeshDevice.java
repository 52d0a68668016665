package com.tuya.smart.bluemesh.mesh.device;

import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;

/**
 * Operations on one Bluetooth mesh.
 */
public interface ITuyaBlueMeshDevice {

    /**
     * Returns null when the mesh has no such sub-device.
     */
    BlueMeshSubDevBean getMeshSubDevBean(String devId);

    void removeSubDevice(String devId, String nodeId, IResultCallback callback);
}
