/*
 * Exposes four top bar commands to JavaScript through the DSBridge annotation. Each one logs the
 * incoming message, forwards the request to the browser view given at construction, then completes
 * the JavaScript callback with no value.
 */
package com.tuya.smart.camera.web.api;

import android.webkit.JavascriptInterface;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.jsbridge.IHyBridBrowserView;

import wendu.dsbridge.CompletionHandler;

public class NavigatorApi {
    private static final String TAG = "NavigatorApi";
    private IHyBridBrowserView mView;

    public NavigatorApi(IHyBridBrowserView view) {
        mView = view;
    }

    @JavascriptInterface
    public void title(Object msg, CompletionHandler<String> handler) {

        L.d(TAG,"handleOpen " + msg);
        mView.setTopTitle(msg);
        handler.complete();

    }

    @JavascriptInterface
    public void hideTopBar(Object msg, CompletionHandler<String> handler) {

        L.d(TAG,"handleOpen " + msg);

        mView.hideTopBar();

        handler.complete();

    }

    @JavascriptInterface
    public void showTopBar(Object msg, CompletionHandler<String> handler) {

        L.d(TAG,"handleOpen " + msg);

        mView.showTopBar();

        handler.complete();

    }


    @JavascriptInterface
    public void topBarBgColor(Object msg, CompletionHandler<String> handler) {

        L.d(TAG,"handleOpen " + msg);


        // The raw JavaScript argument is forwarded as an Object, so the view has to interpret the
        // colour value itself.
        mView.topBarBgColor(msg);


        handler.complete();

    }
}
