/*
 * Runs a saved scene on the server and tracks each of its device actions until all report back or
 * ten seconds pass. executeScene builds one wrapper per action in executeTasks, registers for dp
 * update events, sends the request and schedules a timeout message. Each matching dp update marks
 * its task as reported, and once every task is reported the result becomes successful. The
 * timeout, a failed request and cancel all end in finishExecute, which stops the timeout and event
 * delivery; callers read the outcome through getResult.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.event.DpUpdateEvent;
import com.tuya.smart.android.device.event.DpUpdateEventModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.SceneReqBean;
import com.tuyasmart.stencil.bean.SceneTaskExecuteWrapper;
import com.tuyasmart.stencil.bean.SceneTaskReqBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Task status codes: 0 dp reported back, 1 device offline, 2 failed, 3 running.
 */
public class SceneExecuteModel implements DpUpdateEvent {

    private SceneExecuteResult result;
    private List<SceneTaskExecuteWrapper> executeTasks ;
    private SceneActionModel actionModel;
    private SceneReqBean sceneBean;

    /**
     * Built without an explicit Looper, so the model must be created on a thread that has one.
     * Message 1 is the timeout scheduled by executeScene.
     */
    private Handler timeoutHandler =new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    L.d("WhiteSceneExecuteModel ggg","SCENE_EXCUTE_TIME_OUT");
                    // Tasks are marked before checkFailure so it sees them. For example, with A
                    // reported (0), B online but still running (3) and C on an offline device, B
                    // and C become 2, then C is reset to 1, and the result gets state 5 with [B,
                    // C].
                    markTimedOutTasks();
                    checkFailure();
                    finishExecute();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * evaluate the result of the scene
     */
    private void checkFailure() {
        List<SceneTaskExecuteWrapper> errorSceneTaskList = collectErrorTasks();
        // Any task left off status 0 marks the result as partly failed with the error list. If
        // every task reported, the result keeps its current state.
        if (errorSceneTaskList.size() > 0 || !allTasksSucceeded()) {
            result.markFailedTasks(errorSceneTaskList);
        }
        L.d("WhiteSceneExecuteModel ggg","checkSceneFailure" + errorSceneTaskList.size());
    }

    private void markTimedOutTasks() {
        for (SceneTaskExecuteWrapper wrapper : executeTasks){
            DeviceBean devBean = TuyaUser.getDeviceInstance().getDev(wrapper.getEntityId());
            // Only tasks that reported on a device that is still online keep status 0. Running
            // tasks, tasks on offline devices and tasks on unknown devices all become 2.
            if (devBean != null && devBean.getIsOnline() && wrapper.getStatus() == 0){
                continue;
            }

            wrapper.setStatus(2);
        }
    }

    public SceneExecuteModel(SceneReqBean sceneBean) {
        this.executeTasks = new ArrayList<>();
        this.actionModel = new SceneActionModel();
        this.sceneBean = sceneBean;
        result = new SceneExecuteResult();
    }

    public void executeScene() {
        L.d("WhiteSceneExecuteModel ggg","executeScene");
        //initialize executing task team
        prepareTasks();

        actionModel.executeScene(sceneBean.getId(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                // A failed request records the error code and message and ends tracking at once,
                // without waiting for the timeout.
                result.markError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                finishExecute();
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                // A false result records the error but leaves the timeout running. When the
                // timeout fires, checkFailure can replace state 1 with 5 if any task is still
                // unreported.
                if (!aBoolean) {
                    result.markError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }
        });
        // Ten seconds. finishExecute removes this message if success or failure comes first.
        timeoutHandler.sendEmptyMessageDelayed(1, 10000L);
    }

    private void prepareTasks(){
        // Clearing first means a repeated executeScene does not keep wrappers from an earlier run.
        executeTasks.clear();

        List<SceneTaskReqBean> actList = sceneBean.getActions();
        if (actList != null)
        for (SceneTaskReqBean taskBean : actList){

            SceneTaskExecuteWrapper wrapper = new SceneTaskExecuteWrapper(taskBean);
            DeviceBean devBean = TuyaUser.getDeviceInstance().getDev(wrapper.getEntityId());
            if (devBean != null){
                wrapper.setDevIconUrl(devBean.getIconUrl());
                //enable executing status according to the online situation
                if (devBean.getIsOnline()){
                    // Online devices start as running (3) and offline ones as 1, so only online
                    // tasks can be moved to 0 by a dp update.
                    wrapper.setStatus(3);
                }else {
                    wrapper.setStatus(1);
                }
                if (TextUtils.isEmpty(wrapper.getEntityName())) {
                    // The device name is used only when the action carries no name of its own.
                    wrapper.setEntityName(devBean.getName());
                }
            }else {
                // A device unknown locally fails at once (2) and gets an empty icon URL.
                wrapper.setStatus(2);
                wrapper.setDevIconUrl("");
            }
            executeTasks.add(wrapper);
        }
        // Registration happens before the request is sent, so dp updates that arrive quickly are
        // still counted.
        registerEventBus();
    }

    private void registerEventBus(){
        TuyaSdk.getEventBus().register(this);
    }

    private List<SceneTaskExecuteWrapper> collectErrorTasks(){
        List<SceneTaskExecuteWrapper> errorList = new ArrayList<>();
        for (SceneTaskExecuteWrapper sceneTaskExecuteWrapper : executeTasks){
            DeviceBean deviceBean = TuyaUser.getDeviceInstance().getDev(sceneTaskExecuteWrapper.getEntityId());
            // The online check comes first and forces status 1, so a device that went offline
            // counts as failed even if it had already reported.
            if (deviceBean != null && !deviceBean.getIsOnline()){
                sceneTaskExecuteWrapper.setStatus(1);
                errorList.add(sceneTaskExecuteWrapper);
                continue;
            }
            if (sceneTaskExecuteWrapper.getStatus() == 2){
                errorList.add(sceneTaskExecuteWrapper);
            }
        }
        return errorList;
    }


    public SceneExecuteResult getResult() {
        return result;
    }

    @Override
    public void onEventMainThread(DpUpdateEventModel dpUpdateEventModel) {
        for (SceneTaskExecuteWrapper executeWrapper : executeTasks){
            // A task is marked reported only when both the device id and the dp from the event
            // match it.
            if (executeWrapper.getEntityId().equals(dpUpdateEventModel.getDevId()) && executeWrapper.isActionsContain(dpUpdateEventModel.getDp())){
                executeWrapper.setStatus(0);
            }
            L.d("WhiteSceneExecuteModel ggg",executeWrapper.getEntityId());
        }
        L.d("WhiteSceneExecuteModel ggg","onEventMainThread: " + dpUpdateEventModel.getDp());
        // Success is rechecked after every dp event, even an unrelated one. With no tasks at all,
        // the first dp update marks the scene as successful.
        checkSceneSuccess();
        L.d("WhiteSceneExecuteModel ggg","checkSceneSuccess");
    }

    private void checkSceneSuccess() {
        if (allTasksSucceeded()) {
            result.markSuccess();
            finishExecute();
        }
    }

    /**
     * Returns true for an empty task list.
     */
    private boolean allTasksSucceeded() {
        for (SceneTaskExecuteWrapper executeWrapper : executeTasks){
            if (executeWrapper.getStatus() != 0){
                return false;
            }
        }
        return true;
    }

    public void cancel() {
        // Stops tracking without changing the result, which stays at its current state.
        finishExecute();
    }

    /**
     * Reached from timeout, success, failure or cancel. Removing message 1 keeps a pending timeout from
     * running after success, and unregistering stops further dp updates.
     */
    private void finishExecute(){
        L.d("WhiteSceneExecuteModel ggg","finishSceneExcute");
        actionModel.onDestroy();
        timeoutHandler.removeMessages(1);
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * State codes: 4 initial, 3 success, 1 error, 5 some tasks failed.
     */
    public static class SceneExecuteResult {
        /**
         * Starts at 4 and is changed only by the mark methods; each later call overwrites the
         * state set by an earlier one.
         */
        private int state = 4;

        private String errorCode;
        private String errorMsg;
        private List<SceneTaskExecuteWrapper> failedTasks;

        public String getErrorMsg() {
            return errorMsg;
        }

        public void markSuccess() {
            state = 3;
        }

        public void markError(String code, String msg) {
            state = 1;
            this.errorCode = code;
            this.errorMsg = msg;
        }

        public void markFailedTasks(List<SceneTaskExecuteWrapper> sceneTaskExecuteWrappers) {
            this.state = 5;
            // The list is stored as passed in, and later status changes on its wrappers remain
            // visible through getFailedTasks.
            this.failedTasks = sceneTaskExecuteWrappers;
        }

        public List<SceneTaskExecuteWrapper> getFailedTasks() {
            return failedTasks;
        }

        public boolean isSuccess() {
            return state == 3;
        }

        public boolean isError() {
            return state == 1;
        }

        public boolean isFinished() {
            // Success (3) does not count as finished here, so callers must check isSuccess
            // separately; the initial state 4 counts as neither.
            return state == 5 || state == 1;
        }

        public String getErrorCode() {
            return errorCode;
        }
    }


}
