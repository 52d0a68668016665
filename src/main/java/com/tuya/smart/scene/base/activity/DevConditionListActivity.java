/*
 * Shows a device's functions in a ListView, with subclasses supplying the presenter that fills it.
 * onCreate sets the layout, title and list, then creates and starts the presenter. The presenter
 * pushes rows in through updateList. A tapped row's MenuBean goes back to the presenter together
 * with this activity.
 */
package com.tuya.smart.scene.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.view.IFuncListView;
import com.tuyasmart.stencil.adapter.MenuListAdapter;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

import unnamed.DevConditionListPresenter;

/**
 * 可以用作创建，也可以用作编辑功能点
 */

public abstract class DevConditionListActivity extends BaseActivity implements IFuncListView {
    private ListView mFunList;
    private MenuListAdapter mAdapter;

    private DevConditionListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initToolbar();
        initMenu();
        initView();
        // Created after initView so that mAdapter exists before the presenter can call updateList.
        mPresenter = initPresenter();
        mPresenter.start();
    }

    /**
     * Subclasses may override this, but the layout must contain lv_func_list, which initView looks
     * up.
     */
    protected int getLayoutId() {
        return R.layout.activity_function_list;
    }

    protected void initView() {
        mFunList = (ListView) findViewById(R.id.lv_func_list);
        ArrayList<MenuBean> data = new ArrayList<>();
        mAdapter = new MenuListAdapter(this, data);
        mFunList.setAdapter(mAdapter);
        mFunList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mPresenter is read at click time, so it only needs to be set by the time the
                // user taps.
                mPresenter.onItemSelected(DevConditionListActivity.this, mAdapter.getItem(position));
            }
        });
    }

    private void initMenu() {
        setTitle(getString(R.string.ty_smart_scene_choose_func));
        setDisplayHomeAsUpEnabled();
    }

    protected abstract DevConditionListPresenter initPresenter();

    public void updateList(ArrayList<MenuBean> data) {
        // Replaces the adapter's rows and redraws the list.
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the presenter after the activity's own teardown.
        mPresenter.onDestroy();
    }
}
