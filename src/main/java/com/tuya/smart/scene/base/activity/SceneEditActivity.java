/*
 * Base screen for editing a scene, with subclasses supplying the presenter through initPresenter.
 * onCreate builds the views first, then the presenter, then calls start. That order means the
 * presenter's calls to setSceneName, updateConditions and updateActions find the name field and
 * both adapters ready. Taps on either list are forwarded to the presenter by position, and the
 * save button calls save.
 */
package com.tuya.smart.scene.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.view.ISceneEditView;
import com.tuyasmart.stencil.adapter.MenuListAdapter;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

import unnamed.SceneEditPresenter;

/**
 * The scene editor: its name, its conditions and actions (a tap opens one for editing), and save.
 */
public abstract class SceneEditActivity extends BaseActivity implements View.OnClickListener, ISceneEditView {
    protected SceneEditPresenter mPresenter;
    protected EditText mTEtSceneName;
    private MenuListAdapter mConditionAdapter;
    private MenuListAdapter mActionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_edit);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        initView();
        // initPresenter must assign mPresenter: start, every list tap, save and onDestroy all call
        // it directly.
        initPresenter();
        mPresenter.start();
    }

    protected abstract void initPresenter();

    protected void initView() {
        mTEtSceneName = (EditText) findViewById(R.id.et_scene_name);
        mConditionAdapter = initList(R.id.lv_conditions);
        mActionAdapter = initList(R.id.lv_actions);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    /**
     * Both lists share this setup. The final listId lets one click listener tell the lists apart,
     * and any list other than lv_conditions is treated as the action list.
     */
    private MenuListAdapter initList(final int listId) {
        ListView list = (ListView) findViewById(listId);
        MenuListAdapter adapter = new MenuListAdapter(this, new ArrayList<MenuBean>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listId == R.id.lv_conditions) {
                    mPresenter.onConditionClick(position);
                } else {
                    mPresenter.onActionClick(position);
                }
            }
        });
        return adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            mPresenter.save();
        }
    }

    @Override
    public void setSceneName(String name) {
        mTEtSceneName.setText(name);
    }

    @Override
    public void updateConditions(ArrayList<MenuBean> data) {
        mConditionAdapter.setData(data);
        mConditionAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateActions(ArrayList<MenuBean> data) {
        mActionAdapter.setData(data);
        mActionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told to clean up after the base teardown has run.
        mPresenter.onDestroy();
    }
}
