// Stand-in for the vendor SDK's MVP base presenter: owns a handler whose messages reach handleMessage.
package com.tuya.smart.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;

public class BasePresenter implements Handler.Callback {
    protected Handler mHandler;

    public BasePresenter() {
        mHandler = new SafeHandler(this);
    }

    public BasePresenter(Context context) {
        this();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Pending messages are dropped, so none reaches handleMessage after this.
     */
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
