package unnamed;

import com.tuya.smart.bluemesh.bean.DpsParseBean;
import com.tuya.smart.bluemesh.mesh.device.ITuyaBlueMeshDevice;
import com.tuya.smart.sdk.TuyaBlueMesh;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;

/**
 * One Bluetooth mesh, by its id.
 */
public class MeshDevice implements ITuyaBlueMeshDevice {

    private String meshId;

    public MeshDevice(String meshId) {
        this.meshId = meshId;
    }

    @Override
    public BlueMeshSubDevBean getMeshSubDevBean(String devId) {
        for (BlueMeshSubDevBean bean : TuyaBlueMesh.getMeshInstance().getMeshSubDevList(meshId)) {
            if (bean.getDevId().equals(devId)) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void removeSubDevice(String devId, String nodeId, IResultCallback callback) {
        TuyaBlueMesh.getMeshInstance().removeSubDevice(meshId, nodeId, callback);
    }

    /**
     * Whether the mesh is reachable through the cloud. An unknown mesh is not.
     */
    public boolean isCloudOnline() {
        for (BlueMeshBean bean : TuyaBlueMesh.getMeshInstance().getBlueMeshList()) {
            if (bean.getMeshId().equals(meshId)) {
                return bean.isCloudOnline();
            }
        }
        return false;
    }

    /**
     * Asks the node for the dp; the node reports its value on the event bus.
     */
    public void queryDp(String category, String nodeId, DpsParseBean parseBean, IResultCallback callback) {
        TuyaBlueMesh.getMeshInstance().queryDp(meshId, nodeId, parseBean.getDpId(), callback);
    }
}
