/*
 * Immutable carrier that takes a changed condition from EventSender.updateSceneCondition to bus
 * subscribers; the reference is kept as given.
 */
package com.tuyasmart.stencil.event.type;

import com.tuyasmart.stencil.bean.ConditionBeanWrapper;

public class SceneConditionEventModel {
    private final ConditionBeanWrapper bean;

    public SceneConditionEventModel(ConditionBeanWrapper bean) {
        this.bean = bean;
    }

    public ConditionBeanWrapper getBean() {
        return bean;
    }
}
