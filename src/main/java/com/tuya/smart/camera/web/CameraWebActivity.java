package com.tuya.smart.camera.web;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.tuya.smart.camera.view.ITuyaHyBridBrowserView;
import com.tuya.smart.camera.web.api.NavigatorApi;
import com.tuya.smart.camera.web.api.TokenApi;
import com.tuya.smart.jsbridge.IHyBridBrowserView;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.view.TuyaWebview;
import com.tuyasmart.stencil.base.activity.BaseActivity;

/**
 * The camera module's web page: loads the URL it is started with (extra "Uri"); the page's script sets the title and
 * the top bar through "navigator.*" and gets the user's token, also set as a cookie for the page's host, through "token.getToken".
 */
public class CameraWebActivity extends BaseActivity implements IHyBridBrowserView, ITuyaHyBridBrowserView {
    public static final String EXTRA_URI = "Uri";

    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_web);
        initToolbar();
        mUrl = getIntent().getStringExtra(EXTRA_URI);
        TuyaWebview webview = (TuyaWebview) findViewById(R.id.tuya_browser);
        webview.addJavascriptObject(new NavigatorApi(this), "navigator");
        webview.addJavascriptObject(new TokenApi(this), "token");
        webview.loadUrl(mUrl);
    }

    // the page's calls come on the bridge's thread: views change on the main thread
    @Override
    public void setTopTitle(Object title) {
        runOnUiThread(() -> setTitle(String.valueOf(title)));
    }

    @Override
    public void hideTopBar() {
        runOnUiThread(() -> setViewGone(getToolBar()));
    }

    @Override
    public void showTopBar() {
        runOnUiThread(() -> setViewVisible(getToolBar()));
    }

    @Override
    public void topBarBgColor(Object color) {
        runOnUiThread(() -> getToolBar().setBackgroundColor(Color.parseColor(String.valueOf(color))));
    }

    @Override
    public void setCookie(String cookie) {
        CookieManager.getInstance().setCookie(mUrl, cookie);
    }
}
