/*
 * Lists the functions of a scene task. The presenter is chosen by whether the intent carries
 * "extra_task_data": an edit presenter if it does, an add presenter if not. The presenter loads
 * the data and calls updateList to fill the adapter. A row tap passes the clicked MenuBean to
 * openOperateList, and the toolbar menu calls submit.
 */
package com.tuya.smart.scene.base.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.view.IFuncListView;
import com.tuyasmart.stencil.adapter.MenuListAdapter;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

import unnamed.ActionAddPresenter;
import unnamed.ActionEditPresenter;
import unnamed.ActionListPresenter;

/**
 * The actions of the device "extra_dev_id" for a scene task: a row opens its values, "done" sends
 * the task. With "extra_task_data" it edits that task, else it adds a new one.
 */
public class ActionListActivity extends BaseActivity implements IFuncListView {
    private MenuListAdapter mAdapter;
    private ActionListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_list);
        initToolbar();
        setTitle(R.string.ty_smart_scene_choose_func);
        setDisplayHomeAsUpEnabled();
        setMenu(R.menu.toolbar_top_back_done, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any menu item triggers submit; which item was tapped is not checked.
                mPresenter.submit();
                return true;
            }
        });
        mAdapter = new MenuListAdapter(this, new ArrayList<MenuBean>());
        ListView list = (ListView) findViewById(R.id.lv_func_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.openOperateList(ActionListActivity.this, mAdapter.getItem(position));
            }
        });
        // The presenter is built at the end of onCreate, after the adapter exists, so updateList
        // has something to fill. No tap can reach the listeners before onCreate returns, so they
        // always see a presenter.
        mPresenter = getIntent().hasExtra("extra_task_data") ? new ActionEditPresenter(this, this) : new ActionAddPresenter(this, this);
        mPresenter.loadData();
    }

    @Override
    public void updateList(ArrayList<MenuBean> data) {
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told to clean up after the base teardown has run.
        mPresenter.onDestroy();
    }
}
