/*
 * Declares what a city-choosing screen takes: the city list, the chosen city, and toasts.
 */
package com.tuya.smart.scene.base.view;

import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import java.util.List;

public interface IPlaceChooseView {
    void updatePlaceList(List<PlaceFacadeBean> bean);

    void setLocationCityName(PlaceFacadeBean bean);

    void showToast(int resId);

    void showToast(String msg);
}
