package com.tuya.smart.camera.camerasdk.bean;

/**
 * One recorded piece of video, start and end in epoch seconds.
 */
public class TimePieceBean {
    private int starttime;
    private int endtime;

    public int getStarttime() {
        return starttime;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }
}
