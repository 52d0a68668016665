/*
 * Supplies the mesh-scan header view and keeps it in step with the scan state. The "getView" flag
 * inflates the header only when the resource flag enables mesh, both Bluetooth permissions are
 * declared and the device supports BLE; otherwise it returns null. After inflating, it stops any
 * running search, creates a MeshSearchPresenter bound to this view and initializes it; the
 * presenter then calls updateView, showSearchResult and showToast. A handler loop animates the
 * hint text every second until the "onDestroy" action clears it.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.view.IMeshView;
import com.tuya.smart.router.TuyaProxy;
import com.tuya.smart.tuyamesh.bean.SearchDeviceBean;
import com.tuya.smart.utils.DialogUtil;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.ArrayList;

public class MeshViewManager implements IMeshView, TuyaProxy {

    private Activity activity;
    private View rootView;
    private RelativeLayout scanningLayout;
    private RelativeLayout scannedLayout;
    private TextView scanButton;
    private TextView scanHintText;
    private TextView scanHintText2;
    private MeshSearchPresenter meshSearchPresenter;
    /**
     * Four frames of the hint, each one character longer than the last, cycled by rotateHintText.
     */
    private String[] hintTexts = new String[4];

    public MeshViewManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void doAction(String actionFlag, Object... args) {
        switch (actionFlag) {
            case "onDestroy":
                destroy();
                break;
            default:
                break;
        }
    }

    @Override
    public Object getActionResult(String actionFlag, Object[] args) {
        // Only the "getView" flag yields a value; every other flag returns null.
        return getViewForAction(actionFlag, args);
    }

    public View getViewForAction(String actionFlag, Object... args) {
        View view = null;
        switch (actionFlag) {
            case "getView":
                // The args are the inflater, the container and the attach-to-container flag.
                view = inflateMeshView((LayoutInflater) args[0], (ViewGroup) args[1], (boolean) args[2]);
                break;
            default:
                break;
        }
        return view;
    }

    public View inflateMeshView(LayoutInflater inflater, ViewGroup container, boolean showView) {
        boolean isMeshSupport = activity.getResources().getBoolean(R.bool.is_need_blemesh_support);
        if (!isMeshSupport) {
            L.e("MeshViewManager", "mesh not support");
            return null;
        }
        // Both Bluetooth permissions must pass the check; if either fails, no view is returned.
        if (!CheckPermissionUtils.checkIsRegistPer(activity, Manifest.permission.BLUETOOTH_ADMIN) || !CheckPermissionUtils.checkIsRegistPer(activity, Manifest.permission.BLUETOOTH)) {
            L.e("MeshViewManager", "权限未定义");
            return null;
        }

        if (!BleSupportChecker.isBleSupported(activity)) {
            L.e("MeshViewManager", "不支持 ble");
            return null;
        }

        rootView = inflater.inflate(R.layout.mesh_head_view, container, showView);
        // The views must exist before the presenter starts; the scan button reads
        // meshSearchPresenter only when clicked, so creating the presenter afterwards is fine.
        initViews();
        this.stopSearchAndInit();
        meshSearchPresenter.init();
        return rootView;
    }

    private void stopSearchAndInit() {
        L.d("MeshViewManager", "stopSearch");
        // Stops any search left running on the shared singleton before the new presenter takes
        // over.
        MeshSearchManager.getInstance().stopSearch();
        meshSearchPresenter = new MeshSearchPresenter(activity, this);
    }

    private void initViews() {
        scanButton = (TextView) rootView.findViewById(R.id.btn_mesh_scan);
        scanHintText = (TextView) rootView.findViewById(R.id.tv_mash_hint);
        scanHintText2 = (TextView) rootView.findViewById(R.id.tv_mash_hint2);
        scanningLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mesh_scaning);
        scannedLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mesh_scanned);

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meshSearchPresenter.onScanClick();
            }
        });

        // 按内容测量宽度并固定，避免文字末尾的点变化时宽度跳动
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        scanHintText2.measure(w, h);
        w = scanHintText2.getMeasuredWidth();
        ViewGroup.LayoutParams lp = scanHintText2.getLayoutParams();
        lp.width = w;
        scanHintText2.setLayoutParams(lp);
        // Starts the hint rotation for this header.
        setScanHintText(activity.getString(R.string.ty_mesh_ble_scan_device));

    }

    /**
     * Releases the presenter and stops the hint rotation posted on the handler.
     */
    public void destroy() {
        if (null != meshSearchPresenter) {
            meshSearchPresenter.onDestroy();
        }
        // Removes every pending runnable, which ends the rotation loop; without this the loop
        // keeps reposting itself and keeps this manager and its activity reachable.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void updateView(String mesh_state) {
        L.d("MeshViewManager", "updateView :" + System.currentTimeMillis());
        // Unknown states change nothing. "bluetooth_not" hides the whole header, and no other
        // state makes rootView visible again.
        switch (mesh_state) {
            case "mesh_scanning":
                scanningLayout.setVisibility(View.VISIBLE);
                scannedLayout.setVisibility(View.GONE);
                break;
            case "mesh_scanned":
            // Scanned and Bluetooth-closed share one look: the scan button and the new-device
            // hint.
            case "bluetooth_closed":
                scanningLayout.setVisibility(View.GONE);
                scannedLayout.setVisibility(View.VISIBLE);
                scanButton.setText(R.string.ty_mesh_ble_scan);
                scanHintText.setText(R.string.ty_mesh_ble_scan_newdevice);
                break;
            case "mesh_scan_not_found":
                scanningLayout.setVisibility(View.GONE);
                scannedLayout.setVisibility(View.VISIBLE);
                scanButton.setText(R.string.ty_mesh_ble_rescan);
                scanHintText.setText(R.string.ty_mesh_ble_discover_noconnect);
                break;
            case "bluetooth_not":
                rootView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        L.d("MeshViewManager", "updateView2 :" + System.currentTimeMillis());
    }

    @Override
    public void showSearchResult(ArrayList<SearchDeviceBean> arrayList) {
        // The number of devices found fills the format string as text.
        Dialog dialog = DialogUtil.createConfirmDialog(activity, activity.getString(R.string.ty_mesh_ble_discover_device)
                , String.format(activity.getString(R.string.ty_mesh_ble_disvocer_success), String.valueOf(arrayList.size())),
                activity.getString(R.string.ty_ec_find_add_device), activity.getString(R.string.action_cancel), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons return the view to the idle scan state; only the positive
                        // button then asks the presenter to add the devices found.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            updateView("bluetooth_closed");
                            meshSearchPresenter.addDevices();
                        } else {
                            updateView("bluetooth_closed");
                        }
                        Log.d("MeshViewManager", "onClick:" + which);
                    }
                });
        // Not cancelable, so the back key cannot dismiss it without a choice.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showToast(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
    }

    /**
     * text must be at least three characters long, or substring throws. For example, "Scanning..."
     * gives the frames "Scanning", "Scanning.", "Scanning.." and "Scanning...".
     */
    public void setScanHintText(String text) {
        hintTexts[0] = text.substring(0, text.length() - 3);
        hintTexts[1] = text.substring(0, text.length() - 2);
        hintTexts[2] = text.substring(0, text.length() - 1);
        hintTexts[3] = text.substring(0, text.length());
        this.rotateHintText();
    }

    /**
     * Index into hintTexts, kept in the range 0 to 3.
     */
    private int hintFrame = 0;
    /**
     * Bound to the looper of the thread that constructs this manager, so rotation runs on that
     * thread.
     */
    private Handler handler = new Handler();

    private void rotateHintText() {
        // Each call shows one frame and schedules the next, so the loop repeats every 1000 ms
        // until destroy removes the callbacks.
        scanHintText2.setText(hintTexts[hintFrame]);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintFrame++;
                // Wraps after the fourth frame, giving the sequence 0, 1, 2, 3, 0.
                if (hintFrame == 4) {
                    hintFrame = 0;
                }
                rotateHintText();
            }
        }, 1000);
    }

}
