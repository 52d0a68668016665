/*
 * Declares what a scene editor takes: the scene name, condition rows, action rows, and toasts.
 */
package com.tuya.smart.scene.base.view;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

public interface ISceneEditView {
    void setSceneName(String name);

    void updateConditions(ArrayList<MenuBean> data);

    void updateActions(ArrayList<MenuBean> data);

    void showToast(String msg);
}
