/*
 * Tracks one task of a running scene: the request bean it wraps, its status (0 until set), and the
 * icon and name shown for it.
 */
package com.tuyasmart.stencil.bean;

import java.util.Map;

/**
 * One task of a running scene. Status: 0 reported back, 1 offline, 2 failed, 3 running.
 */
public class SceneTaskExecuteWrapper {
    private final SceneTaskReqBean task;
    private int status;
    private String devIconUrl;
    private String entityName;

    public SceneTaskExecuteWrapper(SceneTaskReqBean task) {
        this.task = task;
    }

    public String getEntityId() {
        return task.getEntityId();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDevIconUrl(String devIconUrl) {
        this.devIconUrl = devIconUrl;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    /**
     * Returns true as soon as any reported dp id is among the task's executor property keys, e.g.
     * {"1": true} matches a task setting dp "1"; an empty map returns false.
     */
    public boolean isActionsContain(Map<String, Object> dp) {
        for (String dpId : dp.keySet()) {
            if (task.getExecutorProperty().containsKey(dpId)) {
                return true;
            }
        }
        return false;
    }
}
