/*
 * Keeps the home screen's row list in step with cached device, group, Bluetooth mesh sub-device
 * and mesh group beans. setMyDevices, setMeshSubDevs and setMeshGroups replace the source lists
 * and sort them newest first. rebuildUiBeans then walks mesh groups, mesh sub-devices, groups and
 * devices in that order, updating or inserting one HomeItemUIBean per item at a running index, and
 * removeStaleItems drops rows and operate beans whose ids match no source item. Row ids are a type
 * prefix plus the item id, and the same ids key operateBeanMap, which holds per-row control data
 * built from each device's data points. All methods read and write the same lists in place with no
 * locking, so the order of calls decides the row order.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.base.bean.HomeItemDeviceUiBean;
import com.tuya.smart.home.base.bean.HomeItemUIBean;
import com.tuya.smart.sdk.TuyaBlueMesh;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.BlueMeshGroupBean;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.bean.DeviceOperateBean;
import com.tuyasmart.stencil.bean.DpOperateBean;
import com.tuyasmart.stencil.utils.DeviceUtils;
import com.tuyasmart.stencil.utils.EnvUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDataCache {

    /**
     * Plain and mesh items use the same prefixes, so devId abc gives the row id dev-abc either
     * way; resolveClickData tells the two apart by the row's mesh flag, not by the id.
     */
    private static final String ID_PREFIX_DEVICE = "dev-";
    private static final String ID_PREFIX_GROUP = "group-";
    private static final String ID_PREFIX_MESH_DEV = "dev-";
    private static final String ID_PREFIX_MESH_GROUP = "group-";

    /**
     * Five drawables each, listed in the same order as sceneIconResIds, so one index picks a
     * background and its matching icon.
     */
    protected int[] sceneBgResIds = new int[]{R.drawable.ty_list_home, R.drawable.ty_list_go_out, R.drawable.ty_list_morning, R.drawable.ty_list_sleep, R.drawable.ty_list_default_scene};
    protected int[] sceneIconResIds = new int[]{R.drawable.ty_list_icon_home, R.drawable.ty_list_icon_goout, R.drawable.ty_list_icon_getup, R.drawable.ty_list_icon_sleep, R.drawable.ty_list_icon_custom};

    /**
     * Source lists: the setters below replace them, and rebuildUiBeans reads them to lay out the
     * rows.
     */
    protected List<DeviceBean> deviceList = new ArrayList<>();
    protected List<GroupBean> groupList = new ArrayList<>();
    protected List<BlueMeshSubDevBean> meshSubDevList = new ArrayList<>();
    protected List<BlueMeshGroupBean> meshGroupList = new ArrayList<>();
    /**
     * Rows in display order; each row's position comes from the index its add method is given.
     */
    protected List<HomeItemUIBean> uiBeanList = new ArrayList<>();
    /**
     * Keyed by the same row ids as uiBeanList; addDeviceItem fills it and removeStaleItems prunes
     * it.
     */
    private Map<String, DeviceOperateBean> operateBeanMap = new HashMap<>();
    /**
     * Set lazily by getMeshDevice from the first mesh in the SDK list, and stays null while no
     * mesh exists.
     */
    protected MeshDevice meshDevice;


    public HomeDataCache() {
        // Primes meshDevice when a mesh already exists; with none it stays null and later calls
        // try again.
        getMeshDevice();
    }


    public List<HomeItemUIBean> getUiBeanList() {
        return uiBeanList;
    }

    /**
     * Changes only the first plain device whose id matches, and rebuilds rows only in that case;
     * an id not in deviceList leaves the rows untouched.
     */
    public void setDeviceOnline(String devId, boolean isOnline) {
        Log.e("kovo", "updateDeviceOnlineStatus");
        boolean found = false;
        for (DeviceBean deviceBean : deviceList) {
            if (deviceBean.getDevId().equals(devId)) {
                found = true;
                deviceBean.setIsOnline(isOnline);
                break;
            }
        }
        if (found) {
            rebuildUiBeans();
        } else {
            Log.d("HomeDataTransferkovo", "cache not found..");
        }
    }

    /**
     * Swaps in a fresh bean from the SDK at the same list position, which keeps the newest-first
     * order set by setMyDevices. Rows are rebuilt even when the id is not cached.
     */
    public void refreshDevice(String devId) {
        Log.e("kovo", "updateDpStatus:" + devId);
        int index = -1;
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getDevId().equals(devId)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            DeviceBean deviceBean = TuyaUser.getDeviceInstance().getDev(devId);
            deviceList.remove(index);
            deviceList.add(index, deviceBean);
        }
        rebuildUiBeans();
    }


    /**
     * Returns false here. When an override returns true, slot 0 of uiBeanList is left for the
     * scene row and every other row shifts down by one.
     */
    protected boolean isSceneVisible(){
        return false;
    }

    private void rebuildUiBeans() {
        L.e("kovo", "updateDevGroupCacheData");

        // Running insert position. Example with no scene row, two mesh groups, one mesh device and
        // one group: the mesh groups go to 0 and 1, the mesh device to 2, the group to 3, and
        // devices start at 4.
        int index = isSceneVisible() ? 1 : 0;

        for (int i = 0; i < meshGroupList.size(); i++) {
            addMeshGroupItem(meshGroupList.get(i), index);
            index++;
        }

        for (int i = 0; i < meshSubDevList.size(); i++) {
            addMeshDevItem(meshSubDevList.get(i), index);
            index++;
        }

        for (int i = 0; i < groupList.size(); i++) {
            GroupBean groupBean = groupList.get(i);
            buildGroupItem(groupBean, index);
            index++;
        }
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceBean deviceBean = deviceList.get(i);

            // index stops advancing after the groups, so index + i places the devices one after
            // another. -1L marks a plain device, so addDeviceItem takes the device's own online
            // flag.
            addDeviceItem(deviceBean, deviceBean.getName(), makeDeviceItemId(deviceBean), -1L, index + i);
        }
        // Runs last, so rows whose source item is gone are dropped only after every live row has
        // been placed.
        removeStaleItems();
    }


    /**
     * Expects only GroupBean and DeviceBean items, because anything else fails the DeviceBean
     * cast. The mesh lists are cleared as well, so mesh rows disappear at the rebuild until
     * setMeshSubDevs or setMeshGroups refill them.
     */
    public void setMyDevices(List<Object> data) {

        deviceList.clear();
        groupList.clear();
        meshSubDevList.clear();
        meshGroupList.clear();

        for (Object o : data) {
            if (o instanceof GroupBean) {
                groupList.add((GroupBean) o);
            } else {
                deviceList.add((DeviceBean) o);
            }
        }

        // Newest first: a larger getTime sorts earlier, so items with times 100 and 200 put the
        // 200 item first. Equal times keep their input order because Collections.sort is stable.
        Collections.sort(deviceList, new Comparator<DeviceBean>() {
            @Override
            public int compare(DeviceBean lhs, DeviceBean rhs) {
                return lhs.getTime() > rhs.getTime() ? -1 : (lhs.getTime() == rhs.getTime() ? 0 : 1);
            }
        });

        Collections.sort(groupList, new Comparator<GroupBean>() {
            @Override
            public int compare(GroupBean lhs, GroupBean rhs) {
                return lhs.getTime() > rhs.getTime() ? -1 : (lhs.getTime() == rhs.getTime() ? 0 : 1);
            }
        });

        rebuildUiBeans();
    }


    /**
     * Collects the id of every live row, plus scene- for the scene row, then removes the rows and
     * operate beans whose ids are missing. Lookups use List.contains, so the cost grows with the
     * number of rows times the number of ids.
     */
    protected void removeStaleItems() {
        List<String> idList = new ArrayList<>();
        idList.add("scene-");
        for (GroupBean groupBean : groupList) {
            idList.add(makeGroupItemId(groupBean));
        }
        for (BlueMeshGroupBean meshGroupBean : meshGroupList) {
            idList.add(ID_PREFIX_MESH_GROUP + meshGroupBean.getId());
        }
        for (DeviceBean deviceBean : deviceList) {
            idList.add(makeDeviceItemId(deviceBean));
        }

        for (BlueMeshSubDevBean meshBean : meshSubDevList) {
            idList.add(ID_PREFIX_MESH_DEV + meshBean.getDevId());
        }

        List<HomeItemUIBean> clearList = new ArrayList<>();
        for (HomeItemUIBean uiBean : uiBeanList) {
            if (!idList.contains(uiBean.getId())) {
                clearList.add(uiBean);
            }
        }
        if (!clearList.isEmpty()) {
            uiBeanList.removeAll(clearList);
        }


        // Ids are gathered first and removed afterwards, because removing from the map while
        // iterating its keySet would throw ConcurrentModificationException.
        List<String> clearIdList = new ArrayList<>();
        for (String id : operateBeanMap.keySet()) {
            if (!idList.contains(id)) {
                clearIdList.add(id);
            }
        }
        if (!clearIdList.isEmpty()) {
            for (String clearId : clearIdList) {
                operateBeanMap.remove(clearId);
            }
        }
    }

    private String makeDeviceItemId(DeviceBean deviceBean) {
        return ID_PREFIX_DEVICE + deviceBean.getDevId();
    }

    private String makeGroupItemId(GroupBean groupBean) {
        return ID_PREFIX_GROUP + groupBean.getId();
    }


    /**
     * Strips the prefix to recover the item id, so dev-abc gives abc. Plain rows resolve to the
     * cached DeviceBean or GroupBean. Mesh rows get a new DeviceBean that carries the id and the
     * row title, with supportGroup false for sub-devices and true for groups. Returns null when
     * the id has neither prefix or no cached bean matches.
     */
    public Object resolveClickData(HomeItemUIBean clickBean) {
        Object data = null;
        if (clickBean.getId().startsWith(ID_PREFIX_DEVICE)) {
            String realId = clickBean.getId().substring(ID_PREFIX_DEVICE.length(), clickBean.getId().length());
            if (!clickBean.isMesh()) {
                for (DeviceBean deviceBean : deviceList) {
                    if (TextUtils.equals(realId, deviceBean.getDevId())) {
                        data = deviceBean;
                        break;
                    }
                }
            } else {
                DeviceBean bean = new DeviceBean();
                bean.setSupportGroup(false);
                bean.setDevId(realId);
                bean.setName(clickBean.getTitle());
                data = bean;

            }
        } else if (clickBean.getId().startsWith(ID_PREFIX_GROUP)) {
            String realId = clickBean.getId().substring(ID_PREFIX_GROUP.length(), clickBean.getId().length());
            if (!clickBean.isMesh()) {
                for (GroupBean groupBean : groupList) {
                    // Group ids are numeric, so they are compared as text against the stripped id.
                    if (TextUtils.equals(realId, String.valueOf(groupBean.getId()))) {
                        data = groupBean;
                        break;
                    }
                }
            } else {
                DeviceBean bean = new DeviceBean();
                bean.setSupportGroup(true);
                bean.setDevId(realId);
                bean.setName(clickBean.getTitle());
                data = bean;
            }
        }
        return data;
    }


    /**
     * Linear search that returns the first row with this id, or null if there is none.
     */
    public HomeItemUIBean findUiBean(String id) {
        HomeItemUIBean uiBean = null;
        for (HomeItemUIBean curBean : uiBeanList) {
            if (curBean.getId().equals(id)) {
                uiBean = curBean;
                break;
            }
        }
        return uiBean;
    }

    /**
     * A new row is appended at the end; callers such as addDeviceItem then move it to its
     * position.
     */
    protected HomeItemUIBean getOrCreateUiBean(String id) {
        HomeItemUIBean uiBean = findUiBean(id);
        if (uiBean == null) {
            uiBean = new HomeItemUIBean();
            uiBean.setId(id);
            uiBeanList.add(uiBean);
        }
        return uiBean;
    }

    /**
     * When the group yields a device bean, the group gets a full device row with controls and
     * online state taken from the group. Otherwise a bare row holding only the title, shown
     * offline, is recreated at index.
     */
    private HomeItemUIBean buildGroupItem(GroupBean groupBean, int index) {
        DeviceBean deviceBean = DeviceUtils.getDeviceFromGroup(groupBean);
        HomeItemUIBean uiBean = null;
        String id = makeGroupItemId(groupBean);
        if (deviceBean != null) {
            uiBean = addDeviceItem(deviceBean, groupBean.getName(), id, groupBean.getId(), index);
        } else {
            removeUiBean(id);
            uiBean = new HomeItemUIBean();
            uiBean.setId(id);
            uiBean.setTitle(groupBean.getName());
            uiBean.setOnline(false);
            uiBeanList.add(index, uiBean);
        }
        return uiBean;
    }

    public HomeItemUIBean addMeshGroupItem(BlueMeshGroupBean groupBean, int index) {
        // Mesh groups are always shown online and carry no controls or operate bean.
        String id = ID_PREFIX_MESH_GROUP + groupBean.getId();
        // Removing the row first means it is rebuilt from scratch and inserted at index, which
        // moves it there even if it sat elsewhere.
        removeUiBean(id);
        HomeItemUIBean uiBean = new HomeItemUIBean();
        uiBean.setId(id);
        uiBean.setTitle(groupBean.getName());
        uiBean.setOnline(true);
        uiBean.setMesh(true);

        boolean isFound = false;
        for (HomeItemUIBean oldUibean : uiBeanList) {
            // update the existing item's title and online status
            if (oldUibean.getId().equals(uiBean.getId())) {
                isFound = true;
                oldUibean.setTitle(uiBean.getTitle());
                oldUibean.setOnline(uiBean.isOnline());
            }
        }
        if (!isFound) {
            // index must not exceed the list size, or add throws IndexOutOfBoundsException.
            uiBeanList.add(index, uiBean);
        }
        return uiBean;
    }

    public HomeItemUIBean addMeshDevItem(BlueMeshSubDevBean subDevBean, int index) {
        String id = ID_PREFIX_MESH_DEV + subDevBean.getDevId();
        removeUiBean(id);
        HomeItemUIBean uiBean = new HomeItemUIBean();
        uiBean.setId(id);
        uiBean.setTitle(subDevBean.getName());
        uiBean.setIconUrl(subDevBean.getIconUrl());
        // A node with no Wi-Fi module counts as online when it is reachable locally, or when the
        // mesh is online in the cloud and its Bluetooth module reports online. Example: local
        // false, cloud true and Bluetooth true give an online row with the cloud subtitle. With no
        // mesh at all, the online flag and subtitle are left unset.
        if (subDevBean.getModuleMap().getWifi() == null) {
            if (getMeshDevice() != null) {
                boolean cloudOnLine;
                cloudOnLine = meshDevice.isCloudOnline() && subDevBean.getModuleMap().getBluetooth().getIsOnline();
                uiBean.setOnline(subDevBean.isLocalOnline() || cloudOnLine);

                if (subDevBean.isLocalOnline()) {
                    uiBean.setSubTitle(TuyaSdk.getApplication().getText(R.string.ty_mesh_ble_status_local_online).toString());
                } else if (meshDevice.isCloudOnline() && subDevBean.getModuleMap().getBluetooth().getIsOnline()) {
                    uiBean.setSubTitle(TuyaSdk.getApplication().getText(R.string.ty_mesh_ble_status_cloud_online).toString());
                } else {
                    uiBean.setSubTitle(TuyaSdk.getApplication().getText(R.string.ty_mesh_ble_status_offline).toString());
                }
                //low power mode
                String capability = subDevBean.getCategory();
                // Categories ending in 04 replace the subtitle and force the row online, whatever
                // the checks above found.
                if (capability.endsWith("04")) {
                    uiBean.setSubTitle(TuyaSdk.getApplication().getText(R.string.ty_mesh_ble_lowpower_state).toString());
                    uiBean.setOnline(true);
                }
            }
        } else {
            // Nodes with a Wi-Fi module are online when reachable locally or when the Wi-Fi module
            // reports online, and they get no subtitle.
            boolean cloudOnLine = subDevBean.getModuleMap().getWifi().getIsOnline();
            uiBean.setOnline(subDevBean.isLocalOnline() || cloudOnLine);
        }

        uiBean.setMesh(true);
        boolean isFound = false;
        for (HomeItemUIBean oldUibean : uiBeanList) {
            // update the existing item's title and online status
            if (oldUibean.getId().equals(uiBean.getId())) {
                isFound = true;
                oldUibean.setTitle(uiBean.getTitle());
                oldUibean.setOnline(uiBean.isOnline());
            }
        }
        if (!isFound) {
            uiBeanList.add(index, uiBean);
        }
        return uiBean;
    }


    /**
     * Does nothing on a null list. Otherwise setMeshSubDevs first drops the rows of the previous
     * sub-devices and re-sorts, then each row is rebuilt here, with the cloud state read from the
     * mMeshDevice argument.
     */
    public void updateMeshSubDevs(List<BlueMeshSubDevBean> dataList, MeshDevice mMeshDevice) {

        if (dataList != null) {
            setMeshSubDevs(dataList);
            for (int i = 0; i < meshSubDevList.size(); i++) {
                BlueMeshSubDevBean subDevBean = meshSubDevList.get(i);
                String id = ID_PREFIX_MESH_DEV + subDevBean.getDevId();
                removeUiBean(id);
                HomeItemUIBean uiBean = new HomeItemUIBean();
                uiBean.setId(id);
                uiBean.setTitle(subDevBean.getName());
                uiBean.setIconUrl(subDevBean.getIconUrl());
                if (subDevBean.getModuleMap().getWifi() == null) {
                    if (getMeshDevice() != null) {
                        boolean cloudOnLine;
                        cloudOnLine = mMeshDevice.isCloudOnline() && subDevBean.getModuleMap().getBluetooth().getIsOnline();
                        uiBean.setOnline(subDevBean.isLocalOnline() || cloudOnLine);
                        if (subDevBean.isLocalOnline()) {
                            uiBean.setSubTitle(TuyaSdk.getApplication().getString(R.string.ty_mesh_ble_status_local_online));
                        } else if (mMeshDevice.isCloudOnline() && subDevBean.getModuleMap().getBluetooth().getIsOnline()) {
                            uiBean.setSubTitle(TuyaSdk.getApplication().getString(R.string.ty_mesh_ble_status_cloud_online));
                        } else {
                            uiBean.setSubTitle(TuyaSdk.getApplication().getString(R.string.ty_mesh_ble_status_offline));
                        }
                        //low power mode
                        String capability = subDevBean.getCategory();
                        if (capability.endsWith("04")) {
                            uiBean.setSubTitle(TuyaSdk.getApplication().getString(com.tuya.smart.base.R.string.ty_mesh_ble_lowpower_state));
                            uiBean.setOnline(true);
                        }
                    }
                } else {
                    boolean cloudOnLine = subDevBean.getModuleMap().getWifi().getIsOnline();
                    uiBean.setOnline(subDevBean.isLocalOnline() || cloudOnLine);
                }

                uiBean.setMesh(true);
                boolean isFound = false;
                for (HomeItemUIBean oldUibean : uiBeanList) {
                    // update the existing item's title and online status
                    if (oldUibean.getId().equals(uiBean.getId())) {
                        isFound = true;
                        oldUibean.setTitle(uiBean.getTitle());
                        oldUibean.setOnline(uiBean.isOnline());
                    }
                }
                if (!isFound) {
                    // Inserted where rebuildUiBeans puts it: after the scene row and the mesh groups.
                    uiBeanList.add((isSceneVisible() ? 1 : 0) + meshGroupList.size() + i, uiBean);
                }
            }
        }
    }

    /**
     * Rows are recreated and inserted after the scene row, matching the sorted order of
     * meshGroupList.
     */
    public void updateMeshGroups(List<BlueMeshGroupBean> dataList) {

        // A null list leaves both meshGroupList and the rows unchanged.
        if (dataList != null) {
            setMeshGroups(dataList);
            for (int i = 0; i < meshGroupList.size(); i++) {
                BlueMeshGroupBean blueMeshGroupBean = meshGroupList.get(i);
                String id = ID_PREFIX_MESH_GROUP + blueMeshGroupBean.getId();
                removeUiBean(id);
                HomeItemUIBean uiBean = new HomeItemUIBean();
                uiBean.setId(id);
                uiBean.setTitle(blueMeshGroupBean.getName());
                uiBean.setOnline(true);
                uiBean.setMesh(true);

                boolean isFound = false;
                for (HomeItemUIBean oldUibean : uiBeanList) {
                    // update the existing item's title and online status
                    if (oldUibean.getId().equals(uiBean.getId())) {
                        isFound = true;
                        oldUibean.setTitle(uiBean.getTitle());
                        oldUibean.setOnline(uiBean.isOnline());
                    }
                }
                if (!isFound) {
                    // Example: with no scene row, sorted groups A and B go to positions 0 and 1.
                    uiBeanList.add((isSceneVisible() ? 1 : 0) + i, uiBean);
                }
            }
        }
    }

    /**
     * Removes only the first row with this id and ignores ids that are not present.
     */
    private void removeUiBean(String id) {
        HomeItemUIBean desBean = null;
        for (HomeItemUIBean uiBean : uiBeanList) {
            if (id.equals(uiBean.getId())) {
                desBean = uiBean;
                break;
            }
        }
        if (desBean != null) {
            uiBeanList.remove(desBean);
        }
    }


    public DeviceOperateBean getOperateBean(String id) {
        return operateBeanMap.get(id);
    }


    /**
     * Returns null for a null operate bean. Otherwise it returns the first data-point operation
     * whose id equals dpId, or null if none matches.
     */
    public DpOperateBean findDpOperate(DeviceOperateBean deviceOperateBean, String dpId) {
        DpOperateBean ret = null;
        if (deviceOperateBean != null) {
            List<DpOperateBean> dpOperateBeanList = deviceOperateBean.getDpOperateBeanList();
            for (DpOperateBean operateBean : dpOperateBeanList) {
                if (operateBean.getDpId().equals(dpId)) {
                    ret = operateBean;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Wraps the device and group id in a DeviceOperateBean. When it has data-point operations, a
     * control entry is built for each of at most the first four, tagged with the row id as parent,
     * its position and the row's online flag, which the caller must set before this call.
     */
    private DeviceOperateBean buildOperateBean(DeviceBean deviceBean, String id, long groupId, HomeItemUIBean uiBean) {
        DeviceOperateBean operateBean = new DeviceOperateBean(deviceBean, groupId);

        if (operateBean.hasDpOperate()) {
            List<HomeItemDeviceUiBean> deviceUiBeanList = new ArrayList<>();
            int size = operateBean.getDpOperateBeanList().size();
            // Example: six operations give control entries 0 to 3, and the rest stay only in the
            // operate bean.
            if (size > 4) {
                size = 4;
            }
            for (int i = 0; i < size; i++) {
                DpOperateBean dpOperateBean = operateBean.getDpOperateBeanList().get(i);
                dpOperateBean.setGroupId(groupId);
                HomeItemDeviceUiBean deviceUiBean = new HomeItemDeviceUiBean();
                String iconContent = EnvUtils.getIconFontContent(dpOperateBean.getIconFont());
                deviceUiBean.setIconFontContent(iconContent);
                deviceUiBean.setSwitchStatus(operateBean.getSwitchStatus());
                deviceUiBean.setStatus(dpOperateBean.getStatus());
                deviceUiBean.setTitle(dpOperateBean.getName());
                deviceUiBean.setParentId(id);
                deviceUiBean.setOnline(uiBean.isOnline());
                deviceUiBean.setId(dpOperateBean.getDpId());
                deviceUiBean.setIndex(i);
                deviceUiBeanList.add(deviceUiBean);
            }
            uiBean.setDeviceUiBeanList(deviceUiBeanList);
        } else {
            uiBean.setDeviceUiBeanList(null);
        }

        // Copies the three known switch states onto the row; any other value leaves the row's
        // previous switch status in place.
        switch (operateBean.getSwitchStatus()) {
            case HomeItemUIBean.SWITCH_STATUS_NONE:
                uiBean.setSwitchStatus(HomeItemUIBean.SWITCH_STATUS_NONE);
                break;
            case HomeItemUIBean.SWITCH_STATUS_ON:
                uiBean.setSwitchStatus(HomeItemUIBean.SWITCH_STATUS_ON);
                break;
            case HomeItemUIBean.SWITCH_STATUS_OFF:
                uiBean.setSwitchStatus(HomeItemUIBean.SWITCH_STATUS_OFF);
                break;
        }
        return operateBean;
    }


    /**
     * groupId -1L marks a plain device. Any other value is a group id, and the row's online state
     * is then read from the SDK's group instead of from the device bean.
     */
    protected HomeItemUIBean addDeviceItem(DeviceBean deviceBean, String name, String id, long groupId, int index) {
        HomeItemUIBean uiBean = getOrCreateUiBean(id);
        uiBean.setIconUrl(deviceBean.getIconUrl());
        uiBean.setTitle(name);

        if (groupId != -1L) {
            uiBean.setOnline(isGroupOnline(groupId));
        } else {
            uiBean.setOnline(deviceBean.getIsOnline());
        }
        uiBean.setShared(deviceBean.getIsShare());
        DeviceOperateBean operateBean = buildOperateBean(deviceBean, id, groupId, uiBean);
        // An offline row that has a switch shows the OUTLINE state instead of on or off.
        if (!uiBean.isOnline() && operateBean.getSwitchStatus() != HomeItemUIBean.SWITCH_STATUS_NONE) {
            uiBean.setSwitchStatus(HomeItemUIBean.SWITCH_STATUS_OUTLINE);
        }
        if (operateBeanMap.containsKey(id)) {
            operateBeanMap.remove(id);
        }
        // One operate bean per row id, replaced on each rebuild, so getOperateBean returns the
        // data from the latest build.
        operateBeanMap.put(id, operateBean);

        // Removing and then inserting moves an existing row to index; index counts positions after
        // the removal.
        uiBeanList.remove(uiBean);
        uiBeanList.add(index, uiBean);
        return uiBean;
    }

    /**
     * A group id the SDK does not know counts as offline.
     */
    private static boolean isGroupOnline(long groupId) {
        GroupBean groupBean = TuyaUser.getDeviceInstance().getGroupBean(groupId);
        return groupBean != null ? DeviceUtils.isGroupOnline(groupBean) : false;
    }

    public void onUiBeanChanged(HomeItemUIBean bean) {

    }

    /**
     * The row of each previous sub-device is removed, and updateMeshSubDevs or rebuildUiBeans
     * recreate the rows. The list is then replaced and sorted by active time, newest first,
     * because Long.compare takes rhs before lhs; for example 300 comes before 100.
     */
    public void setMeshSubDevs(List<BlueMeshSubDevBean> list) {

        for (BlueMeshSubDevBean oldData : meshSubDevList) {
            for (BlueMeshSubDevBean newData : list) {
                if (oldData.getDevId().equals(newData.getDevId())) {
                    break;
                }

            }
            removeUiBean(ID_PREFIX_MESH_DEV + oldData.getDevId());
        }

        meshSubDevList.clear();
        meshSubDevList.addAll(list);

        Collections.sort(meshSubDevList, new Comparator<BlueMeshSubDevBean>() {
            @Override
            public int compare(BlueMeshSubDevBean lhs, BlueMeshSubDevBean rhs) {
                return Long.compare(rhs.getActiveTime(), lhs.getActiveTime());
            }
        });

    }

    /**
     * Same steps as setMeshSubDevs: the old mesh group rows are removed, then the list is replaced
     * and sorted by getTime, newest first.
     */
    public void setMeshGroups(List<BlueMeshGroupBean> list) {

        for (BlueMeshGroupBean oldData : meshGroupList) {
            for (BlueMeshGroupBean newData : list) {
                if (oldData.getId() == newData.getId()) {
                    break;
                }

            }
            removeUiBean(ID_PREFIX_MESH_GROUP + oldData.getId());
        }

        meshGroupList.clear();
        meshGroupList.addAll(list);

        Collections.sort(meshGroupList, new Comparator<BlueMeshGroupBean>() {
            @Override
            public int compare(BlueMeshGroupBean lhs, BlueMeshGroupBean rhs) {
                return Long.compare(rhs.getTime(), lhs.getTime());
            }
        });

    }

    public void onRefresh() {

    }

    /**
     * Returns null whenever the SDK reports no mesh, even if meshDevice was set earlier. Otherwise
     * the instance created from the first mesh's id is kept and reused on later calls.
     */
    public MeshDevice getMeshDevice() {
        List<BlueMeshBean> meshList = TuyaBlueMesh.getMeshInstance().getBlueMeshList();

        if (meshList.isEmpty()) {
            return null;
        } else if (meshDevice == null) {
            meshDevice = new MeshDevice(meshList.get(0).getMeshId());
        }
        return meshDevice;
    }



}
