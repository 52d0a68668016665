package com.tuya.smart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tuya.smart.home.white.activity.WhiteHomeActivity;
import com.tuya.smart.router.ActionBusiness;
import com.tuyasmart.stencil.bean.DeviceTypeBeanWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionParams;
import unnamed.ModuleProvider;
import unnamed.PersonalSceneActionBusiness;

@RunWith(RobolectricTestRunner.class)
public class HomeRouterTest {

    private static String open(String action) {
        Activity from = Robolectric.setupActivity(MatchActivity.class);
        ActionParams params = new ActionParams("HomeProvider", action);
        params.setContext(from);
        new ActionBusiness().sendAction(params);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routerOpensTheHomeAndMatch() {
        assertEquals(WhiteHomeActivity.class.getName(), open("home"));
        assertEquals(WhiteHomeActivity.class.getName(), open("gotoHomeActivity"));
        assertEquals(MatchActivity.class.getName(), open("match"));
    }

    /** Records the actions it is sent and hands out its own object. */
    static class RecordingProvider extends ModuleProvider {
        final List<ActionParams> received = new ArrayList<>();
        private final String key;

        RecordingProvider(String key) {
            this.key = key;
        }

        @Override
        protected void loadActivityRouter() {
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public void invokeAction(ActionParams actionParams) {
            received.add(actionParams);
        }

        @Override
        public Object getInstance(ActionParams actionParams) {
            received.add(actionParams);
            return null;
        }
    }

    @Test
    public void personalSceneActionsReachTheirProvidersWithExtras() {
        RecordingProvider personal = new RecordingProvider("PersonalProvider");
        RecordingProvider config = new RecordingProvider("TuyaConfigProvider");
        RecordingProvider scene = new RecordingProvider("SceneProvider");
        ActionBusiness.registerProvider(personal);
        ActionBusiness.registerProvider(config);
        ActionBusiness.registerProvider(scene);
        Activity activity = Robolectric.setupActivity(MatchActivity.class);
        DeviceTypeBeanWrapper wrapper = new DeviceTypeBeanWrapper();
        PersonalSceneActionBusiness business = new PersonalSceneActionBusiness();

        business.checkGesturePassword(activity, 7);
        business.checkGuideScore(activity);
        business.addEnterAppMessage(activity);
        business.newPersonalFragment();
        business.getMenuList();
        business.newSceneFragment();
        business.newHomeSceneViewManager(activity);
        business.afterToCategory(activity, wrapper);
        business.addDevice(activity);
        business.afterAddDev(activity, "dev-1");

        assertActions(personal, "checkGesturePasssword", "checkGuideScore", "addEnterAppMessage", "newPersonalFragmentIntance", "getMenuList");
        assertActions(scene, "newSceneFragmentIntance", "newHomeSceneViewManager");
        assertActions(config, "afterToCategory", "addDevice", "afterAddDev");
        assertEquals(7, personal.received.get(0).get("requestId"));
        assertSame(activity, personal.received.get(0).getContext());
        assertSame(activity, scene.received.get(1).getContext());
        assertSame(wrapper, config.received.get(0).get("DeviceTypeBeanWrapper"));
        assertEquals("dev-1", config.received.get(2).get("devId"));
    }

    private static void assertActions(RecordingProvider provider, String... actions) {
        assertEquals(actions.length, provider.received.size());
        for (int i = 0; i < actions.length; i++) {
            assertEquals(actions[i], provider.received.get(i).getAction());
        }
    }
}
