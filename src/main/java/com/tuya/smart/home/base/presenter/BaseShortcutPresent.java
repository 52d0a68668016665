/*
 * Provides a bottom-sheet dialog that shows one operation parsed from a string and reports the
 * user's confirmation to a listener. The constructor runs a fixed sequence: parse the data,
 * inflate the subclass layout, find the title, let the subclass bind views, wire the confirm
 * button, build the dialog, set the title, then refresh. Subclasses supply the parsing, layout,
 * title, binding, refresh and description. updateData re-parses and redraws the same dialog, and
 * show displays it.
 */
package com.tuya.smart.home.base.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.bean.DpOperateBean;

import unnamed.BottomDialogHelper;

public abstract class BaseShortcutPresent {

    public OnShortcutConfirmListener confirmListener;
    public DpOperateBean operateBean;
    View contentView;
    protected TextView titleView;
    final Dialog dialog;

    /**
     * The abstract hooks run inside this constructor, before any subclass field initializers have
     * run, so they must not depend on subclass fields.
     */
    public BaseShortcutPresent(Activity activity, String data, OnShortcutConfirmListener listener) {
        confirmListener = listener;
        operateBean = parseOperateBean(data);
        contentView = activity.getLayoutInflater().inflate(getLayoutId(), null);
        // The layout from getLayoutId must contain both tv_title and tv_confirm, or the lookups
        // below return null.
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        bindView(contentView);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(clickListener);
        dialog = BottomDialogHelper.createDialog(activity, contentView, R.style.Theme_BottomDialog);
        titleView.setText(getTitleText());
        refreshView();
    }

    /**
     * Instance initializers run before the constructor body, so this listener is already set when
     * the constructor attaches it to tv_confirm.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleClick(v.getId());
        }
    };

    /**
     * Only tv_confirm is handled here, and confirmListener must be non-null when it is tapped;
     * overrides can handle other view ids.
     */
    protected void handleClick(int id) {
        if (id == R.id.tv_confirm) {
            confirmListener.onConfirm(getDevId(), getDescription(), getGroupId());
            dialog.dismiss();
        }
    }

    /**
     * Reuses the existing views and dialog: only operateBean, the title text and the subclass
     * refresh change.
     */
    public void updateData(String data) {
        this.operateBean = parseOperateBean(data);
        titleView.setText(getTitleText());
        refreshView();
    }

    public void show() {
        dialog.show();
    }


    protected abstract DpOperateBean parseOperateBean(String data);

    protected abstract String getTitleText();

    protected abstract void bindView(View view);

    protected abstract void refreshView();

    protected abstract int getLayoutId();

    protected abstract String getDescription();

    /**
     * Before any data parses, operateBean is null, so the id is "" and the group id is -1.
     */
    public String getDevId() {
        return operateBean == null ? "" : operateBean.getDevId();
    }

    public long getGroupId() {
        return operateBean == null ? -1 : operateBean.getGroupId();
    }


    public interface OnShortcutConfirmListener {
        void onConfirm(String devId, String des, long groupId);
    }
}
