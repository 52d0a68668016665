package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.view.IMeshView;
import com.tuya.smart.sdk.TuyaBlueMesh;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.tuyamesh.bean.SearchDeviceBean;
import com.tuyasmart.stencil.event.EventSender;

import java.util.ArrayList;

/**
 * Drives the mesh scan header: Bluetooth state, search, and adding the nodes found to the home's
 * mesh.
 */
public class MeshSearchPresenter {

    private Activity activity;
    private IMeshView meshView;
    private ArrayList<SearchDeviceBean> foundDevices = new ArrayList<>();

    public MeshSearchPresenter(Activity activity, IMeshView meshView) {
        this.activity = activity;
        this.meshView = meshView;
    }

    public void init() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            meshView.updateView("bluetooth_not");
        } else {
            meshView.updateView(adapter.isEnabled() ? "mesh_scanned" : "bluetooth_closed");
        }
    }

    /**
     * With Bluetooth off, asks the user to turn it on; otherwise searches and shows the nodes
     * found, or "not found".
     */
    public void onScanClick() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            meshView.updateView("bluetooth_closed");
            meshView.showToast(activity.getString(R.string.ty_mesh_ble_open_bluetooth));
            return;
        }
        meshView.updateView("mesh_scanning");
        MeshSearchManager.getInstance().startSearch(new MeshSearchManager.OnSearchListener() {
            @Override
            public void onSearchFinish(ArrayList<SearchDeviceBean> devices) {
                foundDevices = devices;
                if (devices.isEmpty()) {
                    meshView.updateView("mesh_scan_not_found");
                } else {
                    meshView.showSearchResult(devices);
                }
            }
        });
    }

    /**
     * Joins the nodes found to the home's (first) mesh; the home list then reloads.
     */
    public void addDevices() {
        String meshId = TuyaBlueMesh.getMeshInstance().getBlueMeshList().get(0).getMeshId();
        TuyaBlueMesh.getMeshInstance().addSubDevices(meshId, foundDevices, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                meshView.showToast(error);
            }

            @Override
            public void onSuccess() {
                EventSender.updateDeviceList();
            }
        });
    }

    public void onDestroy() {
        MeshSearchManager.getInstance().stopSearch();
    }
}
