/*
 * Holds one scene: its id, its name, its trigger conditions and its action tasks.
 */
package com.tuyasmart.stencil.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A scene: id, name, conditions and action tasks.
 */
public class SceneReqBean {
    private String id;
    private String name;
    /**
     * The lists start empty rather than null, so a new scene can be filled at once; the getters
     * return these live lists, so adding to them changes the scene.
     */
    private List<ConditionBeanWrapper> conditions = new ArrayList<>();
    private List<SceneTaskReqBean> actions = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ConditionBeanWrapper> getConditions() {
        return conditions;
    }

    /**
     * Stores the given list itself in place of the current one.
     */
    public void setConditions(List<ConditionBeanWrapper> conditions) {
        this.conditions = conditions;
    }

    public List<SceneTaskReqBean> getActions() {
        return actions;
    }

    public void setActions(List<SceneTaskReqBean> actions) {
        this.actions = actions;
    }
}
