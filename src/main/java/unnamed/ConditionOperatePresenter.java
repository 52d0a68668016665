/*
 * Drives the screen that sets one condition's operator and value, and the city for a weather
 * condition. The constructor decodes the condition from the intent, shares it with the parent as
 * bean and registers on the event bus; onDestroy unregisters it. start shows the operator picker
 * for value points and the city row for weather conditions, and a city picked on another screen
 * arrives through onEvent. save copies the view's choices into the condition and posts it.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.scene.base.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.base.activity.PlaceChooseActivity;
import com.tuya.smart.scene.base.view.IOperateListView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.ConditionBeanWrapper;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.event.EventSender;

import java.util.Arrays;
import java.util.List;

/**
 * Sets a condition (JSON in "extra_operate_data"): a value point gets an operator and a value, a
 * bool or enum point a choice; a weather condition (entity type 3) also needs its city.
 */
public class ConditionOperatePresenter extends OperateListPresenter {
    /**
     * Picker order: index 0 is "<", 1 is "==" and 2 is ">". save maps the picked index back
     * through this list.
     */
    private static final List<String> OPERATORS = Arrays.asList("<", "==", ">");
    private final ConditionBeanWrapper condition;

    public ConditionOperatePresenter(Activity activity, IOperateListView view) {
        super(activity, view);
        condition = JSONObject.parseObject(activity.getIntent().getStringExtra("extra_operate_data"), ConditionBeanWrapper.class);
        bean = condition;
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public void start() {
        super.start();
        if (isValueType()) {
            view.showOperateList(OPERATORS);
            // A missing or unknown operator gives index -1, which is clamped to 0 so the picker
            // starts at "<".
            view.setOperatePickerDefaultValue(Math.max(0, OPERATORS.indexOf(condition.getOperator())));
        }
        if (condition.getEntityType() == 3) {
            view.showLocation();
            if (!TextUtils.isEmpty(condition.getEntityName())) {
                view.setLocationCityName(condition.getEntityName());
            }
        }
    }

    public ConditionBeanWrapper getConditionBean() {
        return condition;
    }

    /** Without the location permission asks for it (request code 1), with it opens the city choice. */
    @Override
    public void requestLocation() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ConditionOperateListActivity.PERMISSION_LOCATION);
        } else {
            activity.startActivity(new Intent(activity, PlaceChooseActivity.class));
        }
    }

    /**
     * Receives the place that EventSender.choosePlace posts. Its id and city are stored on the
     * condition and the city is shown.
     */
    public void onEvent(PlaceFacadeBean place) {
        condition.setEntityId(place.getId());
        condition.setEntityName(place.getCity());
        view.setLocationCityName(place);
    }

    @Override
    public void save() {
        condition.setChooseKey(view.getChoose(isValueType()));
        // Points that are not value points always compare by equality.
        condition.setOperator(isValueType() ? OPERATORS.get(view.getOperater()) : "==");
        EventSender.updateSceneCondition(condition);
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
    }
}
