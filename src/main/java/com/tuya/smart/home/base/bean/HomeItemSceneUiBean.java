package com.tuya.smart.home.base.bean;

/**
 * One scene on a home card.
 */
public class HomeItemSceneUiBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
