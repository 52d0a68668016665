package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.scene.base.view.IFuncListView;
import com.tuyasmart.stencil.bean.SceneDeviceTaskWapperBean;
import com.tuyasmart.stencil.bean.SceneTaskReqBean;
import com.tuyasmart.stencil.event.EventSender;

/**
 * 编辑任务
 */
public class ActionEditPresenter extends ActionListPresenter {


    /**
     * Parsed in loadData. submit dereferences it, so loadData must run first.
     */
    private SceneTaskReqBean taskReq;

    public ActionEditPresenter(Activity context, IFuncListView view) {
        super(context, view);
    }

    @Override
    public void loadData() {
        // JSON of the existing task being edited.
        String taskData = activity.getIntent().getStringExtra("extra_task_data");
        taskReq = JSONObject.parseObject(taskData,SceneTaskReqBean.class);
        model.requestEditActions(devId, taskReq);
        L.d("ActionEditListPresenter", JSONObject.toJSONString(taskReq));
    }


    @Override
    public void submit() {
        TaskTemplate sceneTaskTemp = buildTaskTemplate();
        if (sceneTaskTemp != null){
            SceneDeviceTaskWapperBean bean = new SceneDeviceTaskWapperBean();
            bean.setDeviceTaskBean(buildDeviceTask(sceneTaskTemp.getSubTitle()));
            // The existing task keeps its id and entity. Only executor props are replaced. The
            // extra property is replaced when non-empty; otherwise an earlier percent map is
            // dropped, as no chosen dp is a percent one any more.
            taskReq.setExecutorProperty(sceneTaskTemp.getExecutorProperty());
            if (sceneTaskTemp.getExtraProperty() != null && !sceneTaskTemp.getExtraProperty().isEmpty()){
                taskReq.setExtraProperty(sceneTaskTemp.getExtraProperty());
            } else if (taskReq.getExtraProperty() != null) {
                taskReq.getExtraProperty().remove("percent");
            }
            bean.setExecutorReqBean(taskReq);
            EventSender.updateSceneTaskAction(bean);
            closeAndFinish();
        }
    }
}
