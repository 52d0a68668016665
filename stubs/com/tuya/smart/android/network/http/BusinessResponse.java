// Stand-in for the vendor SDK's cloud response status: success, error code and message.
package com.tuya.smart.android.network.http;

public class BusinessResponse {
    private final boolean success;
    private final String errorCode;
    private final String errorMsg;

    public BusinessResponse(boolean success, String errorCode, String errorMsg) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
