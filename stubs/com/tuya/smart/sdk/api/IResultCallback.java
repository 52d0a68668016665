// Stand-in for the vendor SDK's success/error callback of a device or mesh operation.
package com.tuya.smart.sdk.api;

public interface IResultCallback {

    void onError(String code, String error);

    void onSuccess();
}
