// Stand-in for the vendor SDK's MVP result of a failed request: its error text.
package com.tuya.smart.android.mvp.bean;

public class Result {
    private final String error;

    public Result(String errorCode, String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
