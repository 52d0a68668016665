/*
 * Shows the launcher screen: an optional mesh header view above a list of the user's devices and
 * groups, plus the groups and sub-devices of the first mesh. loadHome fills HomeDataCache and
 * hands its UI beans to the adapter. Event-bus handlers then refresh one device, reload
 * everything, or change a device's online state as reports arrive. Switch taps and dialog confirms
 * publish dps to a device or to each device of a group, and the list changes only when the devices
 * report back.
 */
package com.tuya.smart.home.white.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.event.DpUpdateEventModel;
import com.tuya.smart.android.device.event.GwUpdateEventModel;
import com.tuya.smart.home.R;
import com.tuya.smart.home.base.adapter.HomeListAdapter;
import com.tuya.smart.home.base.bean.HomeItemDeviceUiBean;
import com.tuya.smart.home.base.bean.HomeItemUIBean;
import com.tuya.smart.home.base.presenter.BaseShortcutPresent;
import com.tuya.smart.home.base.presenter.DpShortcutPresent;
import com.tuya.smart.home.white.adapter.WhiteDeviceListItemDecoration;
import com.tuya.smart.home.white.adapter.WhiteHomeDeviceListAdapter;
import com.tuya.smart.router.TuyaProxy;
import com.tuya.smart.sdk.TuyaBlueMesh;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.bean.DpOperateBean;
import com.tuyasmart.stencil.event.type.DeviceListUpdateModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.HomeDataCache;
import unnamed.MeshViewManager;

/**
 * The launcher: the mesh header above the home's device, group and mesh rows, kept current by the
 * devices' reports.
 */
public class WhiteHomeActivity extends BaseActivity implements HomeListAdapter.OnHomeItemClickListener,
        BaseShortcutPresent.OnShortcutConfirmListener {
    /**
     * Turns SDK devices, groups and mesh data into the adapter's UI beans; every update goes
     * through it before updateData.
     */
    private HomeDataCache mHomeDataCache;
    private WhiteHomeDeviceListAdapter mAdapter;
    /**
     * Stays null when mesh support is off, which is why onDestroy checks it.
     */
    private TuyaProxy mMeshViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_home);
        initToolbar();
        ViewGroup root = (ViewGroup) findViewById(R.id.ll_home);
        if (getResources().getBoolean(R.bool.is_need_blemesh_support)) {
            mMeshViewManager = new MeshViewManager(this);
            // The header view comes through the proxy's named action "getView", with the inflater,
            // the root and false as arguments; a null result adds nothing.
            View meshView = (View) mMeshViewManager.getActionResult("getView", getLayoutInflater(), root, false);
            if (meshView != null) {
                // Index 1 places the header just after the root's first child.
                root.addView(meshView, 1);
            }
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new WhiteDeviceListItemDecoration());
        mAdapter = new WhiteHomeDeviceListAdapter(this);
        mAdapter.setOnHomeItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // The cache must exist before loadHome uses it, and event registration comes last, after
        // the adapter and cache are ready for the handlers.
        mHomeDataCache = new HomeDataCache();
        loadHome();
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * Rebuilds the cache from scratch: devices and groups first, then the groups and sub-devices
     * of the first mesh in the list only. With no mesh, the mesh steps are skipped.
     */
    private void loadHome() {
        List<Object> data = new ArrayList<>();
        data.addAll(TuyaUser.getDeviceInstance().getDevList());
        data.addAll(TuyaUser.getDeviceInstance().getGroupList());
        mHomeDataCache.setMyDevices(data);
        List<BlueMeshBean> meshList = TuyaBlueMesh.getMeshInstance().getBlueMeshList();
        if (!meshList.isEmpty()) {
            String meshId = meshList.get(0).getMeshId();
            mHomeDataCache.updateMeshGroups(TuyaBlueMesh.getMeshInstance().getMeshGroupList(meshId));
            mHomeDataCache.updateMeshSubDevs(TuyaBlueMesh.getMeshInstance().getMeshSubDevList(meshId), mHomeDataCache.getMeshDevice());
        }
        mAdapter.updateData(mHomeDataCache.getUiBeanList());
    }

    /**
     * A dp report refreshes only that device in the cache, then the whole UI list is handed to the
     * adapter again.
     */
    public void onEventMainThread(DpUpdateEventModel model) {
        mHomeDataCache.refreshDevice(model.getDevId());
        mAdapter.updateData(mHomeDataCache.getUiBeanList());
    }

    /**
     * A device list change rebuilds everything through loadHome.
     */
    public void onEventMainThread(DeviceListUpdateModel model) {
        loadHome();
    }

    public void onEventMainThread(GwUpdateEventModel model) {
        mHomeDataCache.setDeviceOnline(model.getDevId(), model.isOnline());
        mAdapter.updateData(mHomeDataCache.getUiBeanList());
    }

    /**
     * Sends the device, or each device of the group, its switch point turned over; the row follows
     * the devices' reports.
     */
    @Override
    public void onSwitchClick(HomeItemUIBean itemBean) {
        JSONObject dps = new JSONObject();
        // The value sent is the inverse of the row's shown state: a row at SWITCH_STATUS_ON gets
        // false, and any other status gets true, for example {"<switch dp id>":false} for a row
        // that is on.
        dps.put(mHomeDataCache.getOperateBean(itemBean.getId()).getSwitchDpId(), itemBean.getSwitchStatus() != HomeItemUIBean.SWITCH_STATUS_ON);
        Object data = mHomeDataCache.resolveClickData(itemBean);
        // A group row yields a GroupBean, and all its device ids get the same dps. Anything else
        // is cast to DeviceBean and sent as a one-element list.
        publishDps(data instanceof GroupBean ? ((GroupBean) data).getDevIds()
                : Collections.singletonList(((DeviceBean) data).getDevId()), dps.toJSONString());
    }

    private static void publishDps(List<String> devIds, String dps) {
        for (String devId : devIds) {
            // Each device gets its own publish call with no callback, so nothing here learns
            // whether a send failed.
            TuyaUser.getDeviceInstance().publishDps(devId, dps, null);
        }
    }

    /**
     * Sends the dialog's chosen point to the device, or to each device of the row's group; the tile
     * follows the devices' reports.
     */
    @Override
    public void onConfirm(String devId, String des, long groupId) {
        // A groupId of -1 means the tile belongs to a single device; any other value looks up that
        // group and sends to each of its devices.
        publishDps(groupId == -1 ? Collections.singletonList(devId)
                : TuyaUser.getDeviceInstance().getGroupBean(groupId).getDevIds(), des);
    }

    @Override
    public void onMoreClick(HomeItemUIBean itemBean) {
        // Flips whether the row shows all its tiles, then redraws the whole list.
        itemBean.setShowAllSubItems(!itemBean.isShowAllSubItems());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTitleClick(HomeItemUIBean itemBean) {
    }

    @Override
    public void onSubItemClick(View view, Object obj) {
        // The tile's parentId selects the row's operate bean and its id selects the point. The
        // point goes to the dialog as JSON because DpShortcutPresent parses its data string back
        // into a DpOperateBean. The choice returns through onConfirm.
        HomeItemDeviceUiBean tile = (HomeItemDeviceUiBean) obj;
        DpOperateBean dp = mHomeDataCache.findDpOperate(mHomeDataCache.getOperateBean(tile.getParentId()), tile.getId());
        new DpShortcutPresent(this, JSON.toJSONString(dp), this).show();
    }

    @Override
    public void onItemClick2(HomeItemUIBean itemBean) {
    }

    @Override
    public void onTripOutClick(HomeItemUIBean itemBean) {
    }

    @Override
    public void onEditClick(HomeItemUIBean itemBean) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops report events from reaching a screen being torn down; the mesh
        // manager then runs its "onDestroy" action.
        TuyaSdk.getEventBus().unregister(this);
        if (mMeshViewManager != null) {
            mMeshViewManager.doAction("onDestroy");
        }
        super.onDestroy();
    }
}
