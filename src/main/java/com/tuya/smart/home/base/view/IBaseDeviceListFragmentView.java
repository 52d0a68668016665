/*
 * Defines the callbacks a device list screen receives: new item data, load start and finish, and
 * showing or hiding a network error tip.
 */
package com.tuya.smart.home.base.view;

import com.tuya.smart.home.base.bean.HomeItemUIBean;
import com.tuyasmart.stencil.global.model.IListBackGroundView;

import java.util.List;

public interface IBaseDeviceListFragmentView extends IListBackGroundView {

    void updateDeviceData(List<HomeItemUIBean> datas);

    void loadStart();

    void loadFinish(boolean showEmpty);

    void showNetWorkTipView(int errorCode);

    void hideNetWorkTipView();

}
