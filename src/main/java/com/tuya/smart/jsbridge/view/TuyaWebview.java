package com.tuya.smart.jsbridge.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * The app's web view, with the JavaScript bridge of DWebView.
 */
public class TuyaWebview extends DWebView {

    public TuyaWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
