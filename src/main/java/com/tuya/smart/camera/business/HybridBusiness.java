package com.tuya.smart.camera.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;

/**
 * Cloud requests of the camera's web pages.
 */
public class HybridBusiness extends Business {

    /**
     * The user's token for the page, under "token".
     */
    public void getToken(ResultListener<JSONObject> listener) {
        asyncRequest("m.user.token", null, JSONObject.class, listener);
    }
}
