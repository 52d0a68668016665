package com.tuya.smart.jsbridge;

/**
 * The web page screen as the page's navigator calls see it: title and top bar.
 */
public interface IHyBridBrowserView {

    void setTopTitle(Object title);

    void hideTopBar();

    void showTopBar();

    void topBarBgColor(Object color);
}
