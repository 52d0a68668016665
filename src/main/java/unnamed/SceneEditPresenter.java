/*
 * The constructor parses the scene from the intent, or starts a blank one, and registers on the
 * SDK event bus; onDestroy must unregister and cancel requests. start renders each condition as a
 * "name operator value" line and each action as a device title plus a values text, preferring a
 * subtitle cached from an edit event. A click opens the matching editor with the item as JSON. The
 * edit comes back through onEvent, which replaces the item with the same id or appends it, then
 * re-renders. save posts the whole scene as JSON and closes the screen on success.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.scene.base.activity.ActionListActivity;
import com.tuya.smart.scene.base.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.base.activity.DevConditionEditListActivity;
import com.tuya.smart.scene.base.view.ISceneEditView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.ConditionBeanWrapper;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.bean.SceneReqBean;
import com.tuyasmart.stencil.bean.SceneTaskReqBean;
import com.tuyasmart.stencil.event.type.SceneConditionEventModel;
import com.tuyasmart.stencil.event.type.SceneTaskEventModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Edits the scene given as JSON in "scene_data": shows its conditions and actions, opens them for
 * editing, takes new or edited ones by event, and saves the scene to the cloud.
 */
public class SceneEditPresenter {
    private final Activity activity;
    private final ISceneEditView view;
    private final SceneReqBean scene;
    private final Business business = new Business();
    /** Task id -> the text of its values, for tasks edited here. */
    private final Map<String, String> taskTexts = new HashMap<>();

    public SceneEditPresenter(Activity activity, ISceneEditView view) {
        this.activity = activity;
        this.view = view;
        String data = activity.getIntent().getStringExtra("scene_data");
        // start iterates getConditions and getActions, so both must be non-null lists, even for a
        // blank scene.
        scene = data == null ? new SceneReqBean() : JSONObject.parseObject(data, SceneReqBean.class);
        // Registering here lets the two onEvent methods receive edits. Without the unregister in
        // onDestroy, the presenter would stay subscribed after the screen is gone.
        TuyaSdk.getEventBus().register(this);
    }

    public void start() {
        view.setSceneName(scene.getName());
        ArrayList<MenuBean> conditions = new ArrayList<>();
        for (ConditionBeanWrapper condition : scene.getConditions()) {
            // For example, chosen value 25 with unit "°C" gives "25°C", so the line reads like
            // "Temperature greater than 25°C".
            String value = condition.getChooseRangeValue() + condition.getValueUnit();
            conditions.add(menu(condition.getEntityName(), condition.getName() + " " + OperateValueUtils.getOperateText(condition.getOperator()) + " " + value));
        }
        view.updateConditions(conditions);
        ArrayList<MenuBean> actions = new ArrayList<>();
        for (SceneTaskReqBean task : scene.getActions()) {
            // The device is looked up by the task's entity id; if none is found, the id itself
            // becomes the title.
            DeviceBean dev = TuyaUser.getDeviceInstance().getDev(task.getEntityId());
            // Text cached from an edit event wins over text rebuilt from the schema.
            String text = taskTexts.get(task.getId());
            actions.add(menu(dev == null ? task.getEntityId() : dev.getName(), text != null ? text : taskText(dev, task)));
        }
        view.updateActions(actions);
    }

    /** The task's values by their point names, e.g. "Switch:true / Brightness:255". */
    private static String taskText(DeviceBean dev, SceneTaskReqBean task) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> dp : task.getExecutorProperty().entrySet()) {
            SchemaBean schema = dev == null ? null : dev.getSchemaMap().get(dp.getKey());
            // The separator goes only between entries. A point missing from the schema, or a null
            // device, shows its raw key, giving for example "1:true / 2:255".
            text.append(text.length() == 0 ? "" : " / ").append(schema == null ? dp.getKey() : schema.getName()).append(":").append(dp.getValue());
        }
        return text.toString();
    }

    private static MenuBean menu(String title, String subTitle) {
        MenuBean menu = new MenuBean();
        menu.setTitle(title);
        menu.setSubTitle(subTitle);
        return menu;
    }

    public void onActionClick(int position) {
        // position indexes the list built by start, which follows getActions order.
        SceneTaskReqBean task = scene.getActions().get(position);
        Intent intent = new Intent(activity, ActionListActivity.class);
        intent.putExtra("extra_dev_id", task.getEntityId());
        intent.putExtra("extra_task_data", JSONObject.toJSONString(task));
        activity.startActivity(intent);
    }

    public void onConditionClick(int position) {
        ConditionBeanWrapper condition = scene.getConditions().get(position);
        Intent intent;
        // Entity type 1 opens the device condition editor with the device id. Any other type opens
        // the operate list, which reads the condition from extra_operate_data.
        if (condition.getEntityType() == 1) {
            intent = new Intent(activity, DevConditionEditListActivity.class);
            intent.putExtra("extra_dev_id", condition.getEntityId());
            intent.putExtra("extra_condition_data", JSONObject.toJSONString(condition));
        } else {
            intent = new Intent(activity, ConditionOperateListActivity.class);
            intent.putExtra("extra_operate_data", JSONObject.toJSONString(condition));
        }
        activity.startActivity(intent);
    }

    public void onEvent(SceneTaskEventModel model) {
        SceneTaskReqBean task = model.getBean().getExecutorReqBean();
        // The subtitle is cached before the list is updated, because put calls start, and start
        // must find the subtitle.
        taskTexts.put(task.getId(), model.getBean().getDeviceTaskBean().getSubTitle());
        put(scene.getActions(), task, SceneTaskReqBean::getId);
    }

    public void onEvent(SceneConditionEventModel model) {
        put(scene.getConditions(), model.getBean(), ConditionBeanWrapper::getCondId);
    }

    /** Replaces the item of the same id, or adds a new one. */
    private <T> void put(List<T> list, T item, Function<T, String> id) {
        int index = 0;
        // Ids must not be null, since equals is called on the id of each list item in turn.
        while (index < list.size() && !id.apply(list.get(index)).equals(id.apply(item))) {
            index++;
        }
        if (index < list.size()) {
            list.set(index, item);
        } else {
            list.add(item);
        }
        // Every change re-renders both lists, so the view shows the scene as edited so far.
        start();
    }

    public void save() {
        // The whole scene, including the edits received by event, is serialized into one scene
        // parameter.
        business.asyncRequest("m.scene.save", Collections.<String, Object>singletonMap("scene", JSONObject.toJSONString(scene)), Boolean.class,
                new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse response, Boolean data, String apiName) {
                        view.showToast(response.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, Boolean data, String apiName) {
                        // The screen closes only on success; on failure it stays open with the
                        // error shown.
                        activity.finish();
                    }
                });
    }

    public void onDestroy() {
        // Cancels pending requests, then leaves the event bus, so no late answer or event reaches
        // a dead screen.
        business.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }
}
