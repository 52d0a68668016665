package com.tuya.smart.scene.base.model;

import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import com.tuyasmart.stencil.bean.SceneTaskReqBean;

import java.util.List;

/**
 * A device's scene actions with the values chosen for them.
 */
public interface IActionListModel {
    void requestActions(String devId);

    void requestEditActions(String devId, SceneTaskReqBean task);

    List<ActionBeanWrapper> getActionList();

    String getOperateData(int id);

    boolean updateAction(ActionBeanWrapper bean);
}
