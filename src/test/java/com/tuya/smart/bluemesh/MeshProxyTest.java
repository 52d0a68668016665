package com.tuya.smart.bluemesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.event.DpUpdateEventModel;
import com.tuya.smart.android.device.event.GwUpdateEventModel;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.router.ActionBusiness;
import com.tuya.smart.router.TuyaProxy;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuyasmart.stencil.event.type.DeviceListUpdateModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActionParams;
import unnamed.DeviceInfoPresenter;
import unnamed.MeshDevice;
import unnamed.MeshGroupMorePanel;
import unnamed.MeshGroupPanelPresenter;
import unnamed.MeshMorePanel;
import unnamed.MeshPanelPresenter;
import unnamed.RctMeshPanelPresenter;

/** The mesh router proxies, as another module's panel gets them from the router. */
@RunWith(RobolectricTestRunner.class)
public class MeshProxyTest {

    private static final String MESH = "mesh-home-1";
    private final List<Object> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TuyaSdk.getEventBus().register(this);
    }

    public void onEvent(DeviceListUpdateModel model) {
        events.add(model);
    }

    public void onEvent(GwUpdateEventModel model) {
        events.add(model.getDevId());
    }

    public void onEvent(DpUpdateEventModel model) {
        events.add(model.getDevId() + model.getDp());
    }

    @Test
    public void unbindRemovesTheSubDeviceAndPostsTheListUpdate() {
        Result removed = new Result();
        Result unknown = new Result();
        TuyaProxy proxy = proxy("newMeshActionProxy");
        proxy.doAction("unBindMeshSubDevice", MESH, "ble-bulb-1", removed);
        proxy.doAction("unBindMeshSubDevice", MESH, "ble-none", unknown);
        idle();
        assertEquals("ok", removed.code);
        assertNull(new MeshDevice(MESH).getMeshSubDevBean("ble-bulb-1"));
        assertTrue(events.get(0) instanceof DeviceListUpdateModel);
        assertEquals("ble-bulb-1", events.get(1));
        assertEquals("13003", unknown.code);
    }

    @Test
    public void pointQueryReportsItsValueOrAnswersWhyNot() {
        Result queried = new Result();
        Result empty = new Result();
        Result unknown = new Result();
        Result notQueryable = new Result();
        TuyaProxy proxy = proxy("newMeshActionProxy");
        proxy.doAction("queryMeshDeviceInfo", MESH, "ble-bulb-1", new ArrayList<>(Arrays.asList(2)), queried);
        proxy.doAction("queryMeshDeviceInfo", MESH, "ble-bulb-1", new ArrayList<>(), empty);
        proxy.doAction("queryMeshDeviceInfo", MESH, "ble-none", new ArrayList<>(Arrays.asList("1")), unknown);
        proxy.doAction("queryMeshDeviceInfo", MESH, "ble-bulb-1", new ArrayList<>(Arrays.asList("9")), notQueryable);
        idle();
        assertEquals("ok", queried.code);
        assertEquals(Arrays.asList("ble-bulb-1{2=200}"), events);
        assertEquals("11002", empty.code);
        assertEquals("11002", unknown.code);
        assertEquals("11004", notQueryable.code);
    }

    @Test
    public void buildersReturnTheirObjectsAndNullForAnUnknownFlag() {
        TuyaProxy action = proxy("newMeshActionProxy");
        TuyaProxy panel = proxy("newMeshPanelProxy");
        IPanelMoreView view = new IPanelMoreView() {
        };
        assertTrue(action.getActionResult("getMeshMorePanel", activity, new Intent(), view, "01") instanceof MeshMorePanel);
        assertTrue(action.getActionResult("getMeshGroupMorePanel", activity, new Intent(), view, "2001") instanceof MeshGroupMorePanel);
        assertTrue(action.getActionResult("getMeshDevInfoModel", activity, new SafeHandler(null), "ble-bulb-1", "01") instanceof DeviceInfoPresenter);
        assertTrue(panel.getActionResult("getMeshPanel", activity, MESH, "ble-bulb-1") instanceof MeshPanelPresenter);
        assertTrue(panel.getActionResult("getMeshGroupPanel", activity, MESH, "ble-bulb-1", 2001L) instanceof MeshGroupPanelPresenter);
        assertTrue(panel.getActionResult("getTYRCTMeshPanelPresenter", activity, MESH, "ble-bulb-1") instanceof RctMeshPanelPresenter);
        assertNull(action.getActionResult("getMeshPanel"));
        assertNull(panel.getActionResult("getMeshMorePanel"));
    }

    private TuyaProxy proxy(String action) {
        ActionParams params = new ActionParams("MeshProvider", action);
        params.setContext(activity);
        return (TuyaProxy) new ActionBusiness().syncGetInstance(params);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static class Result implements IResultCallback {
        String code;

        @Override
        public void onError(String code, String error) {
            this.code = code;
        }

        @Override
        public void onSuccess() {
            code = "ok";
        }
    }
}
