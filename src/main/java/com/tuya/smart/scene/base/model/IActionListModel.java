package com.tuya.smart.scene.base.model;

import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import com.tuyasmart.stencil.bean.SceneTaskReqBean;

import java.util.List;

/**
 * A device's scene actions with the values chosen for them.
 */
public interface IActionListModel {
    void requestActions(String devId);

    /** Loads the actions with the task's values chosen. */
    void requestEditActions(String devId, SceneTaskReqBean task);

    List<ActionBeanWrapper> getActionList();

    /** The action of that id as JSON text, for the operate screen. */
    String getOperateData(int id);

    /** Takes the value chosen for an action; false if no action has its id. */
    boolean updateAction(ActionBeanWrapper bean);
}
