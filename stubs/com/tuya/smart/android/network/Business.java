// Stand-in for the vendor SDK's cloud request base: requests answered later, on the main looper, by the cloud stand-in.
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.CloudStandIn;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Function;

public class Business {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The answer, converted with fastjson to type (e.g. JSONObject, Boolean or a bean), reaches the listener (may be null) later. */
    public <T> void asyncRequest(String apiName, Map<String, Object> params, final Class<T> type, ResultListener<T> listener) {
        request(apiName, params, listener, json -> JSON.parseObject(json, type));
    }

    /** The answer, a JSON array converted item by item to itemType, reaches the listener (may be null) later. */
    public <T> void asyncArrayList(String apiName, Map<String, Object> params, final Class<T> itemType, ResultListener<ArrayList<T>> listener) {
        request(apiName, params, listener, json -> new ArrayList<>(JSON.parseArray(json, itemType)));
    }

    private <T> void request(final String apiName, final Map<String, Object> params, final ResultListener<T> listener, final Function<String, T> convert) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    T answer = convert.apply(JSON.toJSONString(CloudStandIn.answer(apiName, params)));
                    if (listener != null) {
                        listener.onSuccess(new BusinessResponse(null, null), answer, apiName);
                    }
                } catch (CloudStandIn.Failure failure) {
                    if (listener != null) {
                        listener.onFailure(new BusinessResponse(failure.code, failure.getMessage()), null, apiName);
                    }
                }
            }
        });
    }

    /** Drops the answers still pending, so no listener of this object hears anything more. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface ResultListener<T> {

        void onFailure(BusinessResponse response, T data, String apiName);

        void onSuccess(BusinessResponse response, T data, String apiName);
    }
}
