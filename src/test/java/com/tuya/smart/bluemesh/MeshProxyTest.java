/*
 * Robolectric tests of the mesh router proxies, fetched through ActionBusiness with MeshProvider's
 * key and an action name, just as MeshProvider.getInstance builds them. They cover unbinding a
 * node, querying points, and the builder actions that return panels and presenters. Results are
 * recorded through the Result callback, and events through this class's own subscription to the
 * SDK event bus. The main looper is idled before assertions so that posted callbacks and events
 * have arrived.
 */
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

@RunWith(RobolectricTestRunner.class)
public class MeshProxyTest {

    private static final String MESH = "mesh-home-1";
    /**
     * The bulb is a node of this mesh in the test data, as the successful unbind shows.
     */
    private static final String BULB = "ble-bulb-1";
    /**
     * Events are stored in arrival order: a list update as its model, and a point update as its
     * device id followed by the point map's text.
     */
    private final List<Object> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registering lets the onEvent methods below receive posted events. JUnit creates a new
        // instance for each test, so each test starts with an empty event list.
        TuyaSdk.getEventBus().register(this);
    }

    public void onEvent(DeviceListUpdateModel model) {
        events.add(model);
    }

    public void onEvent(DpUpdateEventModel model) {
        // For example, device ble-bulb-1 with points {2=200} is recorded as ble-bulb-1{2=200}.
        events.add(model.getDevId() + model.getDp());
    }

    @Test
    public void unbindRemovesTheSubDeviceAndPostsTheListUpdate() {
        Result removed = new Result(), unknown = new Result();
        TuyaProxy proxy = proxy("newMeshActionProxy");
        proxy.doAction("unBindMeshSubDevice", MESH, BULB, removed);
        proxy.doAction("unBindMeshSubDevice", MESH, "ble-none", unknown);
        // Flushes the main looper so both callbacks and the list event have arrived.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", removed.code);
        assertNull(new MeshDevice(MESH).getMeshSubDevBean(BULB));
        assertTrue(events.get(0) instanceof DeviceListUpdateModel);
        // An unknown node fails with code 13003 instead of succeeding.
        assertEquals("13003", unknown.code);
    }

    @Test
    public void pointQueryReportsItsValueOrAnswersWhyNot() {
        Result queried = new Result(), empty = new Result(), notQueryable = new Result();
        TuyaProxy proxy = proxy("newMeshActionProxy");
        proxy.doAction("queryMeshDeviceInfo", MESH, BULB, new ArrayList<>(Arrays.asList(2)), queried);
        proxy.doAction("queryMeshDeviceInfo", MESH, BULB, new ArrayList<>(), empty);
        // An empty point list fails with 11002, and a string point id fails with 11004 as not
        // queryable.
        proxy.doAction("queryMeshDeviceInfo", MESH, BULB, new ArrayList<>(Arrays.asList("9")), notQueryable);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", queried.code);
        // Only the integer point query succeeds, so the event list holds exactly that one entry.
        assertEquals(Arrays.asList(BULB + "{2=200}"), events);
        assertEquals("11002", empty.code);
        assertEquals("11004", notQueryable.code);
    }

    @Test
    public void buildersReturnTheirObjectsAndNullForAnUnknownFlag() {
        TuyaProxy action = proxy("newMeshActionProxy");
        TuyaProxy panel = proxy("newMeshPanelProxy");
        IPanelMoreView view = new IPanelMoreView() {
        };
        Intent intent = new Intent();
        // One proxy answers several builder actions, and each result is checked only by its type.
        assertTrue(action.getActionResult("getMeshMorePanel", activity, intent, view, "01") instanceof MeshMorePanel);
        assertTrue(action.getActionResult("getMeshGroupMorePanel", activity, intent, view, "2001") instanceof MeshGroupMorePanel);
        assertTrue(action.getActionResult("getMeshDevInfoModel", activity, new SafeHandler(null), BULB, "01") instanceof DeviceInfoPresenter);
        assertTrue(panel.getActionResult("getMeshPanel", activity, MESH, BULB) instanceof MeshPanelPresenter);
        assertTrue(panel.getActionResult("getMeshGroupPanel", activity, MESH, BULB, 2001L) instanceof MeshGroupPanelPresenter);
        assertTrue(panel.getActionResult("getTYRCTMeshPanelPresenter", activity, MESH, BULB) instanceof RctMeshPanelPresenter);
        // Each proxy returns null for a builder action that belongs to the other proxy.
        assertNull(action.getActionResult("getMeshPanel"));
        assertNull(panel.getActionResult("getMeshMorePanel"));
    }

    private TuyaProxy proxy(String action) {
        // Routes by MeshProvider's key. The context must be an Activity, because getInstance casts
        // it.
        ActionParams params = new ActionParams("MeshProvider", action);
        params.setContext(activity);
        // syncGetInstance hands back the object MeshProvider built for the action, which is then
        // cast to a proxy.
        return (TuyaProxy) new ActionBusiness().syncGetInstance(params);
    }

    private static class Result implements IResultCallback {
        /**
         * A single field holds either the error code or "ok", so one assertion tells the two
         * outcomes apart.
         */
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
