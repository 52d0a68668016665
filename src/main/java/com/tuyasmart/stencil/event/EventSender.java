package com.tuyasmart.stencil.event;

import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import com.tuyasmart.stencil.bean.ConditionBeanWrapper;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.bean.SceneDeviceTaskWapperBean;
import com.tuyasmart.stencil.event.type.DeviceListUpdateModel;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;
import com.tuyasmart.stencil.event.type.SceneConditionEventModel;
import com.tuyasmart.stencil.event.type.SceneModifyActionEventModel;
import com.tuyasmart.stencil.event.type.SceneTaskEventModel;

/**
 * Posts the app's events on the SDK's event bus.
 */
public class EventSender {

    /** Asks the screens opened before the current one to close. */
    public static void closeBeforeActivity() {
        TuyaSdk.getEventBus().post(new PageCloseEventModel());
    }

    public static void addSceneTaskAction(SceneDeviceTaskWapperBean bean) {
        TuyaSdk.getEventBus().post(new SceneTaskEventModel(bean));
    }

    public static void updateSceneTaskAction(SceneDeviceTaskWapperBean bean) {
        TuyaSdk.getEventBus().post(new SceneTaskEventModel(bean));
    }

    /** A new or edited scene condition, for the scene editor. */
    public static void updateSceneCondition(ConditionBeanWrapper bean) {
        TuyaSdk.getEventBus().post(new SceneConditionEventModel(bean));
    }

    /** The value chosen for one action on the operate screen. */
    public static void modifySceneAction(ActionBeanWrapper bean) {
        TuyaSdk.getEventBus().post(new SceneModifyActionEventModel(bean));
    }

    /** The city chosen on the place screen. */
    public static void choosePlace(PlaceFacadeBean bean) {
        TuyaSdk.getEventBus().post(bean);
    }

    public static void updateDeviceList() {
        TuyaSdk.getEventBus().post(new DeviceListUpdateModel());
    }
}
