package com.tuya.smart.home.base.presenter;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.R;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.widget.NumberPicker;
import com.tuyasmart.stencil.bean.DpOperateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The shortcut dialog of one data point of a home row, whose data is the point's DpOperateBean as
 * JSON. It offers the values of the device's schema (a bool's off and on, an enum's range, a
 * value's min..max by its step) with the current one chosen, and describes the choice as the
 * points to send, e.g. {"2":200}.
 */
public class DpShortcutPresent extends BaseShortcutPresent {
    // Set while the base constructor runs, so they take no initializer.
    private NumberPicker mValuePicker;
    private List<Object> mValues;

    public DpShortcutPresent(Activity activity, String data, OnShortcutConfirmListener listener) {
        super(activity, data, listener);
    }

    @Override
    protected DpOperateBean parseOperateBean(String data) {
        JSONObject json = JSON.parseObject(data);
        DpOperateBean bean = new DpOperateBean(json.getString("devId"), json.getString("dpId"), json.getString("name"),
                json.getString("iconFont"), json.getString("status"));
        bean.setGroupId(json.getLongValue("groupId"));
        return bean;
    }

    @Override
    protected String getTitleText() {
        return operateBean.getName();
    }

    @Override
    protected void bindView(View view) {
        mValuePicker = (NumberPicker) view.findViewById(R.id.np_dp_value);
        mValuePicker.disableInput();
    }

    @Override
    protected void refreshView() {
        DeviceBean device = TuyaUser.getDeviceInstance().getDev(operateBean.getDevId());
        SchemaBean schema = device.getSchemaMap().get(operateBean.getDpId());
        mValues = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if ("bool".equals(schema.getType())) {
            mValues.add(false);
            mValues.add(true);
            labels.add(mValuePicker.getContext().getString(R.string.device_off));
            labels.add(mValuePicker.getContext().getString(R.string.device_on));
        } else if ("enum".equals(schema.getType())) {
            mValues.addAll(schema.getRange());
            labels.addAll(schema.getRange());
        } else {
            for (int value = schema.getMin(); value <= schema.getMax(); value += schema.getStep()) {
                mValues.add(value);
                labels.add(value + schema.getUnit());
            }
        }
        mValuePicker.setDisplayedValues(null);
        mValuePicker.setMinValue(0);
        mValuePicker.setMaxValue(mValues.size() - 1);
        mValuePicker.setDisplayedValues(labels.toArray(new String[0]));
        mValuePicker.setValue(Math.max(0, mValues.indexOf(device.getDps().get(schema.getId()))));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_dialog_dp_shortcut;
    }

    @Override
    protected String getDescription() {
        JSONObject dps = new JSONObject();
        dps.put(operateBean.getDpId(), mValues.get(mValuePicker.getValue()));
        return dps.toJSONString();
    }
}
