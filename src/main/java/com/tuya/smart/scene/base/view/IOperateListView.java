/*
 * Declares what a presenter calls on the value-choosing screen: a number picker with max, min and
 * step, a list of choices, an operator list and a city label; getChoose and getOperater read the
 * user's pick back.
 */
package com.tuya.smart.scene.base.view;

import com.tuyasmart.stencil.bean.OperateBean;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import java.util.List;

/**
 * The screen where a point's value (and a condition's operator and city) is chosen.
 */
public interface IOperateListView {
    void setBarTitle(String title);

    void showNumPicker(int maxValue, int minValue, int increase);

    void setNumPikerDefaultValue(int value);

    void showChooseList(List<OperateBean> data);

    Object getChoose(boolean isValueType);

    void showOperateList(List<String> operators);

    void setOperatePickerDefaultValue(int value);

    int getOperater();

    void showLocation();

    void setLocationCityName(String cityName);

    void setLocationCityName(PlaceFacadeBean bean);
}
