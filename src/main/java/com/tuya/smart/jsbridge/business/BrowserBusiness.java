package com.tuya.smart.jsbridge.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;

/**
 * Cloud requests of the web pages.
 */
public class BrowserBusiness extends Business {

    /**
     * The host configuration, with the domain white list under "domainWhiteList".
     */
    public void getConfigHost(ResultListener<JSONObject> listener) {
        asyncRequest("m.app.config.host", null, JSONObject.class, listener);
    }
}
