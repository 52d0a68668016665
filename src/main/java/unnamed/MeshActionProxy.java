/*
 * Routes string-keyed actions to mesh sub-device work and to panel factories. doAction handles two
 * flags, unbinding a sub-device and querying one data point; each reports through the
 * IResultCallback passed as the last argument. getActionResult builds a more-panel, a group
 * more-panel or a device-info presenter, and returns null for any other flag. Both mesh operations
 * first look up the sub-device bean through a fresh MeshDevice and stop with an error if it is
 * absent. Argument order and types are fixed by the casts, so mismatched args throw
 * ClassCastException or ArrayIndexOutOfBoundsException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.event.GwUpdateEventModel;
import com.tuya.smart.bluemesh.bean.DpsParseBean;
import com.tuya.smart.bluemesh.mesh.device.ITuyaBlueMeshDevice;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.router.TuyaProxy;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;
import com.tuyasmart.stencil.event.EventSender;

import java.util.ArrayList;

public class MeshActionProxy implements TuyaProxy {
    private Activity activity;

    public MeshActionProxy(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void doAction(String actionFlag, Object... args) {
        // Unknown flags are ignored, with no callback.
        if ("unBindMeshSubDevice".equals(actionFlag)) {
            this.unBindMeshSubDevice((String) args[0], (String) args[1], (IResultCallback) args[2]);
        } else if ("queryMeshDeviceInfo".equals(actionFlag)) {
            this.queryDpInfo((String) args[0], (String) args[1], (ArrayList) args[2], (IResultCallback) args[3]);
        }
    }

    /**
     * Only the first dp id in the list is queried. Failures reach the callback with code 11002 for
     * an empty list or an unknown device, and 11004 when no parse entry exists.
     */
    private void queryDpInfo(String nodeId, String mDevId, ArrayList dpIdArray, IResultCallback resultCallback) {
        if (dpIdArray == null || dpIdArray.isEmpty()) {
            resultCallback.onError("11002", "dpId is empty");
        } else {

            String dpId = String.valueOf(dpIdArray.get(0));
            ITuyaBlueMeshDevice mTuyaBlueMesh = new MeshDevice(nodeId);
            BlueMeshSubDevBean bean = mTuyaBlueMesh.getMeshSubDevBean(mDevId);
            if (bean == null) {
                resultCallback.onError("11002", "device is not found");
            } else {
                // The parser is chosen by the device category and maps the dp id to a parse entry;
                // null means that category cannot query this dp.
                DpsParseBean entity = DpsParserFactory.getParser(bean.getCategory()).getDpsParseBean(dpId);
                if (entity != null) {
                    // queryDp is called on the concrete MeshDevice type, not on the interface used
                    // for the lookup.
                    MeshDevice mTuyaBlueMeshDevice = new MeshDevice(nodeId);
                    mTuyaBlueMeshDevice.queryDp(bean.getCategory(), bean.getNodeId(), entity, resultCallback);
                } else {
                    resultCallback.onError("11004", "this dpId not support query");
                }
            }
        }
    }

    @Override
    public Object getActionResult(String actionFlag, Object... args) {
        Object obj = null;
        // A switch on a String throws NullPointerException when actionFlag is null.
        switch (actionFlag) {
            case "getMeshMorePanel":
                obj = createMeshMorePanel((Activity) args[0], (Intent) args[1], (IPanelMoreView) args[2], (String) args[3]);
                break;
            case "getMeshGroupMorePanel":
                obj = createMeshGroupMorePanel((Activity) args[0], (Intent) args[1], (IPanelMoreView) args[2], (String) args[3]);
                break;
            case "getMeshDevInfoModel":
                // The args order is activity, handler, devId, then nodeId, matching
                // createMeshDevInfoModel.
                obj = createMeshDevInfoModel((Activity) args[0], (SafeHandler) args[1], (String) args[2], (String) args[3]);
                break;

            default:
                break;
        }

        return obj;
    }

    public MeshMorePanel createMeshMorePanel(Context context, Intent intent, IPanelMoreView panelMoreView, String nodeId) {
        return new MeshMorePanel(context, intent, panelMoreView, nodeId);
    }

    public MeshGroupMorePanel createMeshGroupMorePanel(Context context, Intent intent, IPanelMoreView panelMoreView, String groupId) {
        return new MeshGroupMorePanel(context, intent, panelMoreView, groupId);
    }


    public DeviceInfoPresenter createMeshDevInfoModel(Context context, SafeHandler handler, String devId, String nodeId) {
        return new DeviceInfoPresenter(context, handler, devId, nodeId);
    }

    /**
     * meshId builds the mesh device, while the node id used for removal comes from the stored
     * bean, not from the caller.
     */
    public void unBindMeshSubDevice(String meshId, final String devId, final IResultCallback result) {
        ITuyaBlueMeshDevice mTuyaBlueMesh = new MeshDevice(meshId);
        BlueMeshSubDevBean bean = mTuyaBlueMesh.getMeshSubDevBean(devId);
        if (bean == null) {
            result.onError("13003", "device_not_exist");
        } else {
            mTuyaBlueMesh.removeSubDevice(devId, bean.getNodeId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    result.onError(code, error);
                }

                @Override
                public void onSuccess() {
                    // The caller is notified first; then a device-list refresh and a gateway
                    // update event for devId are sent.
                    result.onSuccess();
                    EventSender.updateDeviceList();
                    TuyaSdk.getEventBus().post(new GwUpdateEventModel(devId, false, 1));
                }
            });
        }
    }

}
