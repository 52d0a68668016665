package com.tuya.smart.home.base.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import com.tuya.smart.home.MatchActivity;
import com.tuya.smart.home.R;
import com.tuyasmart.stencil.bean.DpOperateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseShortcutPresentTest {

    @Test
    public void confirmReachesTheListenerAndDismisses() {
        final List<String> confirmed = new ArrayList<>();
        BaseShortcutPresent present = new BaseShortcutPresent(Robolectric.setupActivity(MatchActivity.class), "2",
                new BaseShortcutPresent.OnShortcutConfirmListener() {
                    @Override
                    public void onConfirm(String devId, String des, long groupId) {
                        confirmed.add(devId + " " + des + " " + groupId);
                    }
                }) {
            @Override
            protected DpOperateBean parseOperateBean(String data) {
                DpOperateBean bean = new DpOperateBean("wifi-light-1", data, "Brightness", null, "128%");
                bean.setGroupId(1001);
                return bean;
            }

            @Override
            protected String getTitleText() {
                return operateBean.getName();
            }

            @Override
            protected void bindView(View view) {
            }

            @Override
            protected void refreshView() {
            }

            @Override
            protected int getLayoutId() {
                return R.layout.homepage_activity_user_tips;
            }

            @Override
            protected String getDescription() {
                return operateBean.getStatus();
            }
        };
        present.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("wifi-light-1 128% 1001", confirmed.get(0));
        assertFalse(dialog.isShowing());
    }
}
