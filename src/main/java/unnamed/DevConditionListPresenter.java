/*
 * Base presenter for picking a device point as a scene condition. start loads the device's
 * condition points from the cloud, keeps them and shows one menu entry per point, tagged with its
 * list index. onItemSelected maps the tag back to the point, sets the device as the entity, lets
 * the subclass prepare it and opens the operate screen with the point as JSON. The constructor
 * registers on the event bus, and onDestroy unregisters it and releases the request.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.scene.base.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.base.view.IFuncListView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.ConditionBeanWrapper;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.event.PageCloseEvent;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the points of the device "extra_dev_id" that can be a scene condition; a chosen one opens
 * the condition screen. Closes when the condition screen is done.
 */
public abstract class DevConditionListPresenter implements PageCloseEvent {
    protected final Activity activity;
    private final IFuncListView view;
    private final String devId;
    private final Business business = new Business();
    /**
     * The list stays empty until start succeeds. Menu tags are indexes into it, so they stay valid
     * only while the list from that same response is kept.
     */
    private List<ConditionBeanWrapper> conditions = new ArrayList<>();

    public DevConditionListPresenter(Activity activity, IFuncListView view) {
        this.activity = activity;
        this.view = view;
        devId = activity.getIntent().getStringExtra("extra_dev_id");
        TuyaSdk.getEventBus().register(this);
    }

    public void start() {
        business.asyncArrayList("m.scene.dev.conditions", Collections.<String, Object>singletonMap("devId", devId), ConditionBeanWrapper.class,
                new Business.ResultListener<ArrayList<ConditionBeanWrapper>>() {
                    @Override
                    public void onFailure(BusinessResponse response, ArrayList<ConditionBeanWrapper> data, String apiName) {
                        view.showToast(response.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, ArrayList<ConditionBeanWrapper> data, String apiName) {
                        conditions = data;
                        ArrayList<MenuBean> menus = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            MenuBean menu = new MenuBean();
                            menu.setTitle(data.get(i).getName());
                            // The tag holds the index, for example "2" for the third point, and
                            // onItemSelected parses it back.
                            menu.setTag(String.valueOf(i));
                            menus.add(menu);
                        }
                        view.updateList(menus);
                    }
                });
    }

    public void onItemSelected(Activity from, MenuBean item) {
        ConditionBeanWrapper condition = conditions.get(Integer.parseInt(item.getTag()));
        DeviceBean dev = TuyaUser.getDeviceInstance().getDev(devId);
        // The condition is tied to this device by type 1 and the device id. Its name falls back to
        // the id when the device is not in the local device cache.
        condition.setEntityType(1);
        condition.setEntityId(devId);
        condition.setEntityName(dev == null ? devId : dev.getName());
        // prepare runs after the entity fields are set and before serializing, so its changes
        // reach the operate screen.
        prepare(condition);
        Intent intent = new Intent(from, ConditionOperateListActivity.class);
        intent.putExtra("extra_operate_data", JSONObject.toJSONString(condition));
        from.startActivity(intent);
    }

    /** Gives the condition its id (and, when editing, its earlier choice). */
    protected abstract void prepare(ConditionBeanWrapper condition);

    @Override
    public void onEvent(PageCloseEventModel model) {
        // Finishes this list whenever any page-close event is posted.
        activity.finish();
    }

    public void onDestroy() {
        business.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }
}
