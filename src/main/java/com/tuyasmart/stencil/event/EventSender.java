/*
 * Static helpers that wrap each payload in its event-model type and post it on the SDK's shared
 * event bus, where subscribers registered on that bus receive it. A chosen place is the one
 * exception: it is posted as the bean itself. Both scene-task methods post the same model type, so
 * a subscriber cannot tell an add from an update.
 */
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

    /**
     * DevConditionListPresenter finishes its screen when this event arrives.
     */
    public static void closeBeforeActivity() {
        TuyaSdk.getEventBus().post(new PageCloseEventModel());
    }

    /** The scene editor adds the task, or replaces the one of the same id. */
    public static void addSceneTaskAction(SceneDeviceTaskWapperBean bean) {
        TuyaSdk.getEventBus().post(new SceneTaskEventModel(bean));
    }

    /**
     * Posts the same SceneTaskEventModel as addSceneTaskAction, so the receiver handles an update
     * exactly like an add.
     */
    public static void updateSceneTaskAction(SceneDeviceTaskWapperBean bean) {
        TuyaSdk.getEventBus().post(new SceneTaskEventModel(bean));
    }

    public static void updateSceneCondition(ConditionBeanWrapper bean) {
        TuyaSdk.getEventBus().post(new SceneConditionEventModel(bean));
    }

    public static void modifySceneAction(ActionBeanWrapper bean) {
        TuyaSdk.getEventBus().post(new SceneModifyActionEventModel(bean));
    }

    /**
     * The bean is posted unwrapped. ConditionOperatePresenter receives it in
     * onEvent(PlaceFacadeBean) and stores the city on its condition.
     */
    public static void choosePlace(PlaceFacadeBean bean) {
        TuyaSdk.getEventBus().post(bean);
    }

    public static void updateDeviceList() {
        TuyaSdk.getEventBus().post(new DeviceListUpdateModel());
    }
}
