package com.tuya.smart.bluemesh.view;

import com.tuya.smart.tuyamesh.bean.SearchDeviceBean;

import java.util.ArrayList;

/**
 * The mesh scan header, driven by MeshSearchPresenter.
 */
public interface IMeshView {

    /**
     * One of "mesh_scanning", "mesh_scanned", "mesh_scan_not_found", "bluetooth_closed" and
     * "bluetooth_not".
     */
    void updateView(String meshState);

    void showSearchResult(ArrayList<SearchDeviceBean> searchDeviceBeans);

    void showToast(String msg);
}
