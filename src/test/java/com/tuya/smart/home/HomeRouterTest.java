/*
 * Robolectric tests for action routing. An ActionParams names a provider key and an action, and
 * ActionBusiness.sendAction or the PersonalSceneActionBusiness helpers deliver it to the provider
 * registered under that key. open() sends a HomeProvider action from a MatchActivity and returns
 * the class name of the next activity started. Recorder providers register themselves on
 * construction and log each action they receive, with its extras and whether its context was the
 * test activity.
 */
package com.tuya.smart.home;

import static org.junit.Assert.assertEquals;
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
import java.util.Arrays;
import java.util.List;

import unnamed.ActionParams;
import unnamed.ModuleProvider;
import unnamed.PersonalSceneActionBusiness;

@RunWith(RobolectricTestRunner.class)
public class HomeRouterTest {
    private final Activity activity = Robolectric.setupActivity(MatchActivity.class);
    private final List<String> received = new ArrayList<>();

    private String open(String action) {
        ActionParams params = new ActionParams("HomeProvider", action);
        params.setContext(activity);
        new ActionBusiness().sendAction(params);
        // getNextStartedActivity takes the activity off the queue, so each open call reads only
        // the start its own action caused. If nothing was started, the chained calls fail with
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routerOpensTheHomeAndMatch() {
        assertEquals(WhiteHomeActivity.class.getName(), open("home"));
        // Two action names lead to the same home activity.
        assertEquals(WhiteHomeActivity.class.getName(), open("gotoHomeActivity"));
        assertEquals(MatchActivity.class.getName(), open("match"));
    }

    class Recorder extends ModuleProvider {
        private final String key;

        Recorder(String key) {
            this.key = key;
            // Registration happens in the constructor, so creating a Recorder is enough to route
            // its key's actions here through ActionBusiness's static registry.
            ActionBusiness.registerProvider(this);
        }

        @Override
        protected void loadActivityRouter() {
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public void invokeAction(ActionParams params) {
            received.add(key + " " + params.getAction() + " " + params.getExtras() + " " + (params.getContext() == activity));
        }

        @Override
        public Object getInstance(ActionParams params) {
            // getInstance also logs, so helpers that ask for an object, such as fragments or the
            // menu list, are recorded too. They get null back, and their entries show false for
            // the context.
            invokeAction(params);
            return null;
        }
    }

    @Test
    public void personalSceneActionsReachTheirProvidersWithExtras() {
        new Recorder("PersonalProvider");
        new Recorder("SceneProvider");
        new Recorder("TuyaConfigProvider");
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
        // Each helper call gives one entry, in call order. Extras print as maps, e.g.
        // checkGesturePassword(activity, 7) gives {requestId=7} and afterAddDev gives
        // {devId=dev-1}.
        assertEquals(Arrays.asList("PersonalProvider checkGesturePasssword {requestId=7} true",
                "PersonalProvider checkGuideScore {} true", "PersonalProvider addEnterAppMessage {} true",
                "PersonalProvider newPersonalFragmentIntance {} false", "PersonalProvider getMenuList {} false",
                "SceneProvider newSceneFragmentIntance {} false", "SceneProvider newHomeSceneViewManager {} true",
                "TuyaConfigProvider afterToCategory {DeviceTypeBeanWrapper=" + wrapper + "} true",
                "TuyaConfigProvider addDevice {} true", "TuyaConfigProvider afterAddDev {devId=dev-1} true"), received);
    }
}
