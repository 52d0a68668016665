/*
 * Immutable carrier for a scene task posted by both addSceneTaskAction and updateSceneTaskAction,
 * so it does not say which one happened.
 */
package com.tuyasmart.stencil.event.type;

import com.tuyasmart.stencil.bean.SceneDeviceTaskWapperBean;

public class SceneTaskEventModel {
    private final SceneDeviceTaskWapperBean bean;

    public SceneTaskEventModel(SceneDeviceTaskWapperBean bean) {
        this.bean = bean;
    }

    public SceneDeviceTaskWapperBean getBean() {
        return bean;
    }
}
