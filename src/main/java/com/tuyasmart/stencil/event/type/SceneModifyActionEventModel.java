/*
 * Immutable carrier that takes a changed action from EventSender.modifySceneAction to bus
 * subscribers; the reference is kept as given.
 */
package com.tuyasmart.stencil.event.type;

import com.tuyasmart.stencil.bean.ActionBeanWrapper;

public class SceneModifyActionEventModel {
    private final ActionBeanWrapper bean;

    public SceneModifyActionEventModel(ActionBeanWrapper bean) {
        this.bean = bean;
    }

    public ActionBeanWrapper getBean() {
        return bean;
    }
}
