/*
 * Checks the home rows HomeDataCache builds from the SDK's device, group, mesh group and mesh
 * sub-device lists: their order, the switch status of offline rows and the mesh subtitles.
 * loadHome fills the cache in the order every test relies on. findUiBean looks rows up by prefixed
 * ids, such as "dev-" plus a device id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.home.base.bean.HomeItemUIBean;
import com.tuya.smart.sdk.TuyaBlueMesh;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeDataCacheTest {

    private static HomeDataCache loadHome() {
        // Overriding isSceneVisible to return true keeps the scene row in the list.
        HomeDataCache cache = new HomeDataCache() {
            @Override
            protected boolean isSceneVisible() {
                return true;
            }
        };
        // Creating the "scene-" row first makes it the head of the list.
        cache.getOrCreateUiBean("scene-");
        List<Object> data = new ArrayList<>();
        data.addAll(TuyaUser.getDeviceInstance().getDevList());
        data.addAll(TuyaUser.getDeviceInstance().getGroupList());
        cache.setMyDevices(data);
        cache.updateMeshGroups(TuyaBlueMesh.getMeshInstance().getMeshGroupList("mesh-home-1"));
        // Sub-devices are matched against the mesh device the cache already holds.
        cache.updateMeshSubDevs(TuyaBlueMesh.getMeshInstance().getMeshSubDevList("mesh-home-1"), cache.getMeshDevice());
        return cache;
    }

    private static List<String> ids(HomeDataCache cache) {
        List<String> ids = new ArrayList<>();
        for (HomeItemUIBean bean : cache.getUiBeanList()) {
            ids.add(bean.getId());
        }
        return ids;
    }

    @Test
    public void rowsKeepTheirOrderAfterTheSceneRow() {
        HomeDataCache cache = loadHome();
        // Mesh rows come right after the scene row, ahead of the Wi-Fi group and devices.
        List<String> expected = Arrays.asList("scene-", "group-2001", "dev-ble-bulb-1", "dev-ble-switch-1", "dev-ble-strip-1",
                "group-1001", "dev-wifi-light-1", "dev-wifi-plug-1", "dev-wifi-light-2", "dev-wifi-sensor-1");
        assertEquals(expected, ids(cache));
        // Refreshing one device updates its row in place without reordering the list.
        cache.refreshDevice("wifi-plug-1");
        assertEquals(expected, ids(cache));
    }

    @Test
    public void offlineRowsWithASwitchShowStatusMinusOne() {
        HomeDataCache cache = loadHome();
        cache.setDeviceOnline("wifi-light-1", false);
        // An offline device with a switch reads -1, and so does group-1001 with it. The offline
        // sensor reads 0.
        assertEquals(-1, cache.findUiBean("dev-wifi-light-1").getSwitchStatus());
        assertEquals(-1, cache.findUiBean("group-1001").getSwitchStatus());
        cache.setDeviceOnline("wifi-sensor-1", false);
        assertEquals(0, cache.findUiBean("dev-wifi-sensor-1").getSwitchStatus());
    }

    @Test
    public void meshRowsShowLocalCloudLowPowerAndWifiStates() {
        HomeDataCache cache = loadHome();
        // A locally reachable sub-device reads "Local online". The switch reads "Low power" yet
        // still counts as online.
        assertEquals("Local online", cache.findUiBean("dev-ble-bulb-1").getSubTitle());
        assertEquals("Low power", cache.findUiBean("dev-ble-switch-1").getSubTitle());
        assertTrue(cache.findUiBean("dev-ble-switch-1").isOnline());
        assertTrue(cache.findUiBean("dev-ble-strip-1").isOnline());

        List<BlueMeshSubDevBean> subDevs = TuyaBlueMesh.getMeshInstance().getMeshSubDevList("mesh-home-1");
        // Clearing local reach on the first sub-device and feeding the list back turns its
        // subtitle to "Cloud online".
        subDevs.get(0).setLocalOnline(false);
        cache.updateMeshSubDevs(subDevs, cache.getMeshDevice());
        assertEquals("Cloud online", cache.findUiBean("dev-ble-bulb-1").getSubTitle());
    }
}
