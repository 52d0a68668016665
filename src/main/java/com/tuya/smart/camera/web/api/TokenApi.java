/*
 * Serves the web page's request for an auth token: getToken asks HybridBusiness for a token
 * asynchronously and answers the JavaScript callback from the network listener. Each branch
 * completes the handler once with a JSON-serialized Response, carrying either an error code and
 * message, or success with a data object holding the token. On success the token is also stored as
 * a cookie on the browser view.
 */
package com.tuya.smart.camera.web.api;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.bean.Response;
import com.tuya.smart.camera.business.HybridBusiness;
import com.tuya.smart.camera.view.ITuyaHyBridBrowserView;

import wendu.dsbridge.CompletionHandler;

public class TokenApi {
    private static final String TAG = "TokenApi";
    HybridBusiness stencilClientBusiness = new HybridBusiness();
    private ITuyaHyBridBrowserView mView;

    public TokenApi(ITuyaHyBridBrowserView view) {
        mView = view;
    }

    @JavascriptInterface
    public void getToken(Object msg, final CompletionHandler<String> handler) {

        stencilClientBusiness.getToken(new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject response, String apiName) {
                // A network or server failure maps to REQUEST_SERVER_FAIL, so the page can tell it
                // apart from a reply that simply lacks a token.
                L.d(TAG, "token 获取失败");

                Response resp = new Response();
                resp.setErrorCode(Response.REQUEST_SERVER_FAIL);
                resp.setErrorMsg("token请求失败");
                handler.complete(JSONObject.toJSONString(resp));

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject response, String apiName) {

                Response resp = new Response();
                // A null body and a body without a token field both report REQUEST_SERVER_NO_DATA,
                // differing only in the message.
                if (response == null) {
                    resp.setErrorCode(Response.REQUEST_SERVER_NO_DATA);
                    resp.setErrorMsg("没有token");
                    handler.complete(JSONObject.toJSONString(resp));
                } else {
                    String token = response.getString("token");

                    if (token != null) {

                        String authCookie = "tuya-token=" + token;

                        resp.setSuccess(true);

                        JSONObject data = new JSONObject();
                        data.put("token", token);
                        resp.setData(data);

                        // The cookie, in the form tuya-token=<token>, is set on the view before
                        // the handler completes.
                        mView.setCookie(authCookie);

                        handler.complete(JSONObject.toJSONString(resp));

                    } else {
                        resp.setErrorCode(Response.REQUEST_SERVER_NO_DATA);
                        resp.setErrorMsg("token为空");
                        handler.complete(JSONObject.toJSONString(resp));
                    }
                }

            }
        });


    }


}
