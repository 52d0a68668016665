/*
 * Fetches a device's scene actions and keeps the list from the last successful request for the
 * screen to read. Both request methods go through requestEditActions. When a task is given, each
 * action's chosen value is copied from the task's executor properties, keyed by the action's dp id
 * as a string. getOperateData and updateAction look actions up by id in the cached list, so they
 * find nothing until a request has succeeded.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.scene.base.model.IActionListModel;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import com.tuyasmart.stencil.bean.SceneTaskReqBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asks the cloud for a device's scene actions; tells the handler 1201 when they are in, or 1202
 * with a Result holding the error.
 */
public class ActionListModel implements IActionListModel {
    private final Handler handler;
    private final Business business = new Business();
    /**
     * The list starts empty, so a read before the first response gets an empty list rather than
     * null.
     */
    private List<ActionBeanWrapper> actions = new ArrayList<>();

    public ActionListModel(Context context, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void requestActions(String devId) {
        requestEditActions(devId, null);
    }

    @Override
    public void requestEditActions(String devId, final SceneTaskReqBean task) {
        business.asyncArrayList("m.scene.dev.actions", Collections.<String, Object>singletonMap("devId", devId), ActionBeanWrapper.class,
                new Business.ResultListener<ArrayList<ActionBeanWrapper>>() {
                    @Override
                    public void onFailure(BusinessResponse response, ArrayList<ActionBeanWrapper> data, String apiName) {
                        handler.sendMessage(handler.obtainMessage(1202, new Result(response.getErrorCode(), response.getErrorMsg())));
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, ArrayList<ActionBeanWrapper> data, String apiName) {
                        if (task != null) {
                            for (ActionBeanWrapper action : data) {
                                // Example: an action with dp id 3 takes the task's entry stored
                                // under the key "3".
                                action.setChooseKey(task.getExecutorProperty().get(String.valueOf(action.getDpId())));
                            }
                        }
                        // The list is replaced only on success; a failure leaves the previous list
                        // in place.
                        actions = data;
                        handler.sendEmptyMessage(1201);
                    }
                });
    }

    @Override
    public List<ActionBeanWrapper> getActionList() {
        return actions;
    }

    @Override
    public String getOperateData(int id) {
        // Serializes the first action with a matching id to JSON, and returns null when no action
        // matches.
        for (ActionBeanWrapper action : actions) {
            if (action.getId() == id) {
                return JSONObject.toJSONString(action);
            }
        }
        return null;
    }

    @Override
    public boolean updateAction(ActionBeanWrapper bean) {
        // Copies only the chosen value into the first cached action with the same id. Returns
        // false when no action matches, leaving the list unchanged.
        for (ActionBeanWrapper action : actions) {
            if (action.getId() == bean.getId()) {
                action.setChooseKey(bean.getChooseKey());
                return true;
            }
        }
        return false;
    }
}
