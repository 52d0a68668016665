/*
 * Pairs a device task's display bean with the request bean sent for it; both are null until set.
 */
package com.tuyasmart.stencil.bean;

/**
 * A device task as shown (display bean) and as sent (request bean).
 */
public class SceneDeviceTaskWapperBean {
    private SceneDeviceTaskBean deviceTaskBean;
    private SceneTaskReqBean executorReqBean;

    public SceneDeviceTaskBean getDeviceTaskBean() {
        return deviceTaskBean;
    }

    public void setDeviceTaskBean(SceneDeviceTaskBean deviceTaskBean) {
        this.deviceTaskBean = deviceTaskBean;
    }

    public SceneTaskReqBean getExecutorReqBean() {
        return executorReqBean;
    }

    public void setExecutorReqBean(SceneTaskReqBean executorReqBean) {
        this.executorReqBean = executorReqBean;
    }
}
