/*
 * Drives a device's action-picking screen for scene tasks. The model loads the actions and answers
 * through mHandler, and refreshList turns them into menu rows while recording percent-type dps in
 * percentFlags. Changes made on the operate screen come back as a SceneModifyActionEvent and
 * redraw the list. Subclasses supply loadData and submit, and use buildTaskTemplate to encode the
 * chosen values and buildDeviceTask for the task list entry. The constructor registers on the SDK
 * event bus, so onDestroy must run to unregister.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.base.activity.OperateListActivity;
import com.tuya.smart.scene.base.model.IActionListModel;
import com.tuya.smart.scene.base.view.IFuncListView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.bean.SceneDeviceTaskBean;
import com.tuyasmart.stencil.bean.SchemaExt;
import com.tuyasmart.stencil.event.EventSender;
import com.tuyasmart.stencil.event.PageCloseEvent;
import com.tuyasmart.stencil.event.SceneModifyActionEvent;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;
import com.tuyasmart.stencil.event.type.SceneModifyActionEventModel;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ActionListPresenter  extends BasePresenter implements PageCloseEvent , SceneModifyActionEvent {
    private IFuncListView view;
    protected final Activity activity;
    protected String devId;
    protected IActionListModel model;
    /**
     * Read once at construction from the device with this devId, and used to decide which dps are
     * percent ones.
     */
    private Map<String, SchemaExt> schemaExts;
    /**
     * Keyed by the action wrapper id as a string, the same value stored as each MenuBean tag, and
     * only true values are put. refreshList fills it, and buildTaskTemplate and openOperateList
     * read it, so percent handling applies only after the list has been refreshed at least once.
     */
    private Map<String, Boolean> percentFlags;

    public ActionListPresenter(Activity context, IFuncListView view){
        super(context);
        this.activity = context;
        this.view = view;
        this.devId = context.getIntent().getStringExtra("extra_dev_id");
        // The model gets this presenter's handler, so its load results and errors arrive in
        // handleMessage below.
        this.model = new ActionListModel(context, mHandler);
        // Registration is what lets onEvent receive page-close and action-modify events; onDestroy
        // undoes it.
        TuyaSdk.getEventBus().register(this);
        DeviceBean dev = TuyaUser.getDeviceInstance().getDev(devId);
        schemaExts = OperateValueUtils.getSchemaExts(dev);
        percentFlags = new HashMap<>();
    }


    /**
     * Callback response method
     */
    private void refreshList(){
        List<ActionBeanWrapper> data = model.getActionList();
        // A null or empty action list leaves the rows already shown unchanged.
        if (data == null || data.isEmpty()){
            return;
        }
        ArrayList<MenuBean> menuBeanArrayList = new ArrayList<>();
        for (ActionBeanWrapper wrapper : data){
            SchemaBean schemaBean = JSONObject.parseObject(wrapper.getActDetail(), SchemaBean.class);
            String id = schemaBean.getId();
            MenuBean menuBean = new MenuBean();
            menuBean.setTitle(wrapper.getName());
            menuBean.setUri("mock");
            // The tag carries the wrapper id; openOperateList parses it back with Integer.valueOf
            // to fetch that action's operate data.
            menuBean.setTag(String.valueOf(wrapper.getId()));
            menuBean.setData(new IMenuBean());
            String chooseValue = wrapper.getChooseRangeValue();
            // percent-type dp: remember it and show the chosen value as a percentage
            if (OperateValueUtils.isPercentDp(schemaExts, id)){
                percentFlags.put(String.valueOf(wrapper.getId()), true);
                if (!TextUtils.isEmpty(chooseValue)){
                    // The chosen raw value is parsed as an integer and rendered as percent text
                    // against the schema's min and max.
                    chooseValue = OperateValueUtils.toPercentText(Integer.valueOf(chooseValue), wrapper.getValueSchemaData().getMin(), wrapper.getValueSchemaData().getMax());
                }
            }else{
                if (!TextUtils.isEmpty(chooseValue)){
                    // Other dps show the raw value followed by the unit, e.g. "25" with unit "°C"
                    // gives "25°C". An empty choice stays empty and yields a blank subtitle.
                    chooseValue = chooseValue + wrapper.getValueUnit();
                }
            }
            menuBean.setSubTitle(new SpannableString(chooseValue));
            menuBeanArrayList.add(menuBean);
        }

        view.updateList(menuBeanArrayList);

    }


    /**
     * Message 1201 redraws the list, 1202 shows the error carried in its Result, and any other
     * code is left to the base presenter.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 1201:
                refreshList();
                break;
            case 1202:
                Result result = (Result)msg.obj;
                view.showToast(result.getError());
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }


    /**
     * Fields are filled only when the device is known locally; otherwise an empty bean is
     * returned. Offline devices also get the offline status text, so the task list can flag them.
     */
    protected SceneDeviceTaskBean buildDeviceTask(String subTitleForTaskList){
        SceneDeviceTaskBean taskBean = new SceneDeviceTaskBean();
        DeviceBean dev = TuyaUser.getDeviceInstance().getDev(devId);
        if (dev !=  null){
            taskBean.setDevId(devId);
            taskBean.setTitle(dev.getName());
            taskBean.setSubTitle(subTitleForTaskList);
            if (!dev.getIsOnline()){
                taskBean.setStatus(activity.getString(R.string.ty_smart_scene_device_offline));
            }
            taskBean.setIconUrl(dev.getIconUrl());
        }
        return taskBean;
    }

    /**
     * Builds the task template from the chosen action values; null if nothing was chosen.
     */
    protected TaskTemplate buildTaskTemplate(){
        // Only wrappers with a non-null chooseKey contribute. Each adds one executor entry keyed
        // by its dp id as a string, so two wrappers sharing a dp id leave only the later value.
        List<ActionBeanWrapper> list = model.getActionList();
        Map<String, Object> excutorProps = new HashMap<>();
        StringBuilder showValue = new StringBuilder();
        String seperator = " / ";
        Map<String, Object> taskExtraProperty = new HashMap<>();
        for (ActionBeanWrapper wrapper : list){
            Object choose = wrapper.getChooseKey();
            if (choose != null) {
                String type = wrapper.getType();
                if(!TextUtils.isEmpty(type)) {
                    // send the value with the dp's data type
                    switch (type) {
                        case "value":
                            // The choice is converted through its string form, e.g. 50 becomes
                            // Integer 50; a non-numeric choice makes Integer.valueOf throw
                            // NumberFormatException.
                            excutorProps.put(String.valueOf(wrapper.getDpId()), Integer.valueOf(String.valueOf(choose)));
                            break;
                        case "bool":
                            // Boolean.valueOf yields true only for "true" in any letter case;
                            // every other string becomes false.
                            excutorProps.put(String.valueOf(wrapper.getDpId()), Boolean.valueOf(String.valueOf(choose)));
                            break;
                        default:
                            excutorProps.put(String.valueOf(wrapper.getDpId()), String.valueOf(choose));
                            break;
                    }
                }else{
                    // no type given: send the value as a string
                    excutorProps.put(String.valueOf(wrapper.getDpId()), String.valueOf(choose));
                }

                Boolean isPercent = percentFlags.get(String.valueOf(wrapper.getId()));
                if (isPercent != null && isPercent) {
                    int min = wrapper.getValueSchemaData().getMin();
                    int max = wrapper.getValueSchemaData().getMax();
                    // The same percent text is used for the subtitle and stored in the extra
                    // property, so both show the same value.
                    String percent = OperateValueUtils.toPercentText(Integer.parseInt(wrapper.getChooseRangeValue()), min, max);
                    showValue.append(wrapper.getName()).append(":").append(percent).append(seperator);
                    // All percent dps share one nested map under "percent", e.g. dps 2 and 3 give
                    // {"percent": {"2": text2, "3": text3}}.
                    Object existPercent = taskExtraProperty.get("percent");
                    Map<String, String> percentMap;
                    if (existPercent == null) {
                        percentMap = new HashMap<>();
                    } else {
                        percentMap = (Map<String, String>) existPercent;
                    }
                    percentMap.put(String.valueOf(wrapper.getDpId()), percent);
                    taskExtraProperty.put("percent", percentMap );
                } else {
                    showValue.append(wrapper.getName()).append(":").append(wrapper.getChooseRangeValue()).append(wrapper.getValueUnit()).append(seperator);
                }
            }
        }
        TaskTemplate taskTemp = null;
        // With no chosen action the user sees a toast and null is returned; both subclasses'
        // submit check for null and then do nothing.
        if (excutorProps.isEmpty()){
            view.showToast(R.string.ty_device_func_cant_emp);
        }else{
            // Drops the trailing separator, e.g. "Power:On / Temp:25°C / " becomes "Power:On /
            // Temp:25°C". It is reached only when at least one action was appended, so the length
            // is never too short.
            String realShowValue = showValue.substring(0, showValue.length() - seperator.length());
            taskTemp = new TaskTemplate();
            if (!taskExtraProperty.isEmpty()){
                taskTemp.setExtraProperty(taskExtraProperty);
            }
            taskTemp.setExecutorProperty(excutorProps);
            taskTemp.setSubTitle(realShowValue);
        }
        return taskTemp;
    }


    public void openOperateList(Activity activity , MenuBean bean){
        Intent intent = new Intent(activity, OperateListActivity.class);
        intent.putExtra("extra_operate_data", model.getOperateData(Integer.valueOf(bean.getTag())));
        // For rows never marked as percent, the flag passed here is null rather than false.
        intent.putExtra("extra_operate_percent", percentFlags.get(bean.getTag()));
        ActivityUtils.startActivity(activity, intent, 0, false);
    }

    public abstract void loadData();

    public abstract void submit();

    public void closeAndFinish(){
        // Other screens are asked to close through the event bus before this view finishes; each
        // presenter that is still registered receives the close event in onEvent below.
        EventSender.closeBeforeActivity();
        view.finishActivity();
    }

    @Override
    public void onEvent(PageCloseEventModel model) {
        activity.finish();
    }

    @Override
    public void onEvent(SceneModifyActionEventModel event){
        // when get event to operate, then update UI
        if (model.updateAction(event.getBean())){
            refreshList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        TuyaSdk.getEventBus().unregister(this);
    }


    /**
     * edit action template
     */
    public static class TaskTemplate {
        /**
         * Both maps start empty, so the getters return an empty map rather than null unless a
         * setter passes null; buildTaskTemplate sets extraProperty only when it has percent data.
         */
        private String subTitle;
        private Map<String, Object> executorProperty = new HashMap<>();
        private Map<String, Object> extraProperty = new HashMap<>();

        protected TaskTemplate(){}

        public Map<String, Object> getExecutorProperty() {
            return executorProperty;
        }

        public void setExecutorProperty(Map<String, Object> map) {
            this.executorProperty = map;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitleForTaskList) {
            this.subTitle = subTitleForTaskList;
        }

        public Map<String, Object> getExtraProperty() {
            return extraProperty;
        }

        public void setExtraProperty(Map<String, Object> extraProperty) {
            this.extraProperty = extraProperty;
        }
    }


}
