/*
 * Opens the device function list in create mode: the base onCreate calls initPresenter and starts
 * the DevConditionCreateListPresenter returned here.
 */
package com.tuya.smart.scene.base.activity;

import com.tuya.smart.scene.base.view.IFuncListView;

import unnamed.DevConditionCreateListPresenter;
import unnamed.DevConditionListPresenter;

public class DevConditionCreateListActivity extends DevConditionListActivity implements IFuncListView {
    @Override
    protected String getPageName() {
        return "DevConditionCreateListActivity";
    }

    @Override
    protected DevConditionListPresenter initPresenter() {
        return new DevConditionCreateListPresenter(this, this);
    }
}
