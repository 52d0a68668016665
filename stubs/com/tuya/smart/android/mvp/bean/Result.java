// Stand-in for the vendor SDK's MVP result of a failed request: its error code and error text.
package com.tuya.smart.android.mvp.bean;

public class Result {
    private final String errorCode;
    private final String error;

    public Result(String errorCode, String error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
