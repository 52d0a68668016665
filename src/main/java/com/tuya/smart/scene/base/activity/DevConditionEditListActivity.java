/*
 * Opens the device function list in edit mode: the base onCreate calls initPresenter and starts
 * the DevConditionEditListPresenter returned here.
 */
package com.tuya.smart.scene.base.activity;

import com.tuya.smart.scene.base.view.IFuncListView;

import unnamed.DevConditionEditListPresenter;
import unnamed.DevConditionListPresenter;

public class DevConditionEditListActivity extends DevConditionListActivity implements IFuncListView{
    @Override
    protected String getPageName() {
        return "DevConditionEditListActivity";
    }

    @Override
    protected DevConditionListPresenter initPresenter() {
        return new DevConditionEditListPresenter(this, this);
    }
}
