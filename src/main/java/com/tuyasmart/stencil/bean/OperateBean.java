package com.tuyasmart.stencil.bean;

/**
 * One choice of a bool or enum point: its key (the value sent) and whether it is chosen.
 */
public class OperateBean {
    private final Object key;
    private boolean checked;

    public OperateBean(Object key, boolean checked) {
        this.key = key;
        this.checked = checked;
    }

    public Object getKey() {
        return key;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
