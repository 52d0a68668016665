/*
 * The constructor reads the point and the percent flag from the intent. start then shows one of
 * two things: a number picker seeded from the current choice, or a checkable list built from the
 * point's range, with true and false when the point has no range. Picking an item moves the check
 * within that list. save reads the view's choice back into the point and posts it as a
 * scene-action change. The choices list is filled only by start, so start must run before
 * onOperateSelected.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.scene.base.view.IOperateListView;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import com.tuyasmart.stencil.bean.OperateBean;
import com.tuyasmart.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chooses the value of the point given as JSON in "extra_operate_data": the number picker for a
 * value point (in percent when "extra_operate_percent" is true), else the list of its choices.
 */
public class OperateListPresenter {
    protected final Activity activity;
    protected final IOperateListView view;
    protected ActionBeanWrapper bean;
    private final boolean percent;
    private final List<OperateBean> choices = new ArrayList<>();

    public OperateListPresenter(Activity activity, IOperateListView view) {
        this.activity = activity;
        this.view = view;
        bean = JSONObject.parseObject(activity.getIntent().getStringExtra("extra_operate_data"), ActionBeanWrapper.class);
        // Boolean.TRUE.equals makes a missing or non-Boolean extra count as false.
        percent = Boolean.TRUE.equals(activity.getIntent().getSerializableExtra("extra_operate_percent"));
    }

    public void start() {
        view.setBarTitle(bean.getName());
        if (isValueType()) {
            view.showNumPicker(bean.getMax(), bean.getMin(), bean.getStep());
            // With no chosen key the picker starts at min. Otherwise the chosen range value must
            // parse as an int, or parseInt throws.
            view.setNumPikerDefaultValue(bean.getChooseKey() == null ? bean.getMin() : Integer.parseInt(bean.getChooseRangeValue()));
        } else {
            List<?> keys = bean.getRange() != null ? bean.getRange() : Arrays.asList(true, false);
            for (Object key : keys) {
                // A choice is checked when its key's string form equals the chosen value. For
                // example, key true matches "true".
                choices.add(new OperateBean(key, String.valueOf(key).equals(bean.getChooseRangeValue())));
            }
            view.showChooseList(choices);
        }
    }

    public void onOperateSelected(OperateBean operateBean) {
        for (OperateBean choice : choices) {
            // This compares references, so only the exact instance passed in stays checked and
            // every other choice is cleared.
            choice.setChecked(choice == operateBean);
        }
        view.showChooseList(choices);
    }

    public boolean isPercentType() {
        return percent;
    }

    public boolean isValueType() {
        return "value".equals(bean.getType());
    }

    public String getUnit() {
        return bean.getValueUnit();
    }

    public void requestLocation() {
    }

    public void save() {
        // The view decides how to read its choice, from the picker or from the list, based on the
        // point type.
        bean.setChooseKey(view.getChoose(isValueType()));
        EventSender.modifySceneAction(bean);
    }

    public void onDestroy() {
    }
}
