/*
 * Wraps cross-module router calls. Each method builds ActionParams that name a provider and an
 * action, and adds a context and any extra keys. It then either sends the params one-way with
 * sendAction or fetches an object with syncGetInstance and casts it. The provider and action
 * strings must match the receiving provider's keys exactly, or nothing is handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.router.ActionBusiness;
import com.tuya.smart.router.TuyaProxy;
import com.tuyasmart.stencil.base.fragment.BaseFragment;
import com.tuyasmart.stencil.bean.DeviceTypeBeanWrapper;

public class PersonalSceneActionBusiness extends ActionBusiness {

    /**
     * 校验手势密码
     */
    public void checkGesturePassword(Context context, int requestId) {
        ActionParams params = new ActionParams("PersonalProvider", "checkGesturePasssword");
        // The request id travels as the "requestId" param.
        params.put("requestId", requestId);
        params.setContext(context);
        sendAction(params);
    }

    /**
     * 校验引导评分
     */
    public void checkGuideScore(Context context) {
        ActionParams params = new ActionParams("PersonalProvider", "checkGuideScore");
        params.setContext(context);
        sendAction(params);
    }

    public void addEnterAppMessage(Context context) {
        ActionParams params = new ActionParams("PersonalProvider", "addEnterAppMessage");
        params.setContext(context);
        sendAction(params);
    }

    /**
     * 跨路由获取个人界面
     */
    public BaseFragment newPersonalFragment() {
        ActionParams params = new ActionParams("PersonalProvider", "newPersonalFragmentIntance");
        // The cast throws ClassCastException if the provider returns another type; a null result
        // passes through as null.
        return (BaseFragment) syncGetInstance(params);
    }

    /**
     * 请求个人页菜单列表
     */
    public void getMenuList() {
        ActionParams params = new ActionParams("PersonalProvider", "getMenuList");
        // Sent without a context, unlike the other one-way calls here.
        sendAction(params);
    }

    /**
     * 跨路由获取情景
     */
    public BaseFragment newSceneFragment() {
        ActionParams params = new ActionParams("SceneProvider", "newSceneFragmentIntance");
        // Same cast rule as newPersonalFragment, against the scene provider.
        return (BaseFragment) syncGetInstance(params);
    }

    /**
     * 跨路由获取首页情景ViewManager
     */
    public TuyaProxy newHomeSceneViewManager(Activity activity) {
        ActionParams params = new ActionParams("SceneProvider", "newHomeSceneViewManager");
        params.setContext(activity);
        // Returns a proxy that the caller drives through doAction and getActionResult.
        return (TuyaProxy) syncGetInstance(params);
    }

    public void afterToCategory(Activity mActivity, DeviceTypeBeanWrapper wrapper) {
        ActionParams params = new ActionParams("TuyaConfigProvider", "afterToCategory");
        params.setContext(mActivity);
        // The wrapper is stored under the key "DeviceTypeBeanWrapper" for the receiver to read.
        params.put("DeviceTypeBeanWrapper", wrapper);
        sendAction(params);
    }

    public void addDevice(Activity mActivity) {
        ActionParams params = new ActionParams("TuyaConfigProvider", "addDevice");
        params.setContext(mActivity);
        sendAction(params);
    }

    public void afterAddDev(Activity mActivity, String devId) {
        ActionParams params = new ActionParams("TuyaConfigProvider", "afterAddDev");
        // The new device id travels under the key "devId".
        params.put("devId", devId);
        params.setContext(mActivity);
        sendAction(params);
    }

}
