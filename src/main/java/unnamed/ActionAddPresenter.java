/*
 * Creates a new device action for a scene. loadData asks the shared model for the device's
 * actions. submit turns the chosen values into a task request and a display bean, posts them as an
 * add event and closes the screen; list display and value encoding come from the base presenter.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.scene.base.view.IFuncListView;
import com.tuyasmart.stencil.bean.SceneDeviceTaskWapperBean;
import com.tuyasmart.stencil.bean.SceneTaskReqBean;
import com.tuyasmart.stencil.event.EventSender;

public class ActionAddPresenter extends ActionListPresenter {

    public ActionAddPresenter(Activity context, IFuncListView view) {
        super(context, view);
    }

    @Override
    public void loadData() {
        model.requestActions(devId);
    }

    @Override
    public void submit() {
        TaskTemplate sceneTaskTemp = buildTaskTemplate();
        L.d("onTaskClick", String.valueOf(sceneTaskTemp));

        if (sceneTaskTemp != null){
            SceneDeviceTaskWapperBean bean = new SceneDeviceTaskWapperBean();
            bean.setDeviceTaskBean(buildDeviceTask(sceneTaskTemp.getSubTitle()));
            SceneTaskReqBean sceneTaskReqBean = new SceneTaskReqBean();
            sceneTaskReqBean.setEntityId(devId);
            sceneTaskReqBean.setActionExecutor("dpIssue");
            // The id is the current time in milliseconds, so each added task gets a fresh one.
            // Extra properties, such as the percent map, are attached only when the template
            // carries some.
            sceneTaskReqBean.setId(String.valueOf(System.currentTimeMillis()));
            sceneTaskReqBean.setExecutorProperty(sceneTaskTemp.getExecutorProperty());
            if (sceneTaskTemp.getExtraProperty() != null && !sceneTaskTemp.getExtraProperty().isEmpty()){
                sceneTaskReqBean.setExtraProperty(sceneTaskTemp.getExtraProperty());
            }
            bean.setExecutorReqBean(sceneTaskReqBean);
            EventSender.addSceneTaskAction(bean);
            closeAndFinish();
        }
    }
}
