package com.tuya.smart.camera.view;

/**
 * The web page screen as the page's token call sees it.
 */
public interface ITuyaHyBridBrowserView {

    /**
     * Sets a cookie ("name=value") for the page's host.
     */
    void setCookie(String cookie);
}
