package com.tuya.smart.scene.base.view;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * A list of a device's points (actions or conditions).
 */
public interface IFuncListView {
    void updateList(ArrayList<MenuBean> data);

    void showToast(String msg);

    void showToast(int resId);

    void finishActivity();
}
