/*
 * Opens the scene edit screen with SceneEditPresenter and with the scene name field disabled.
 * getStartEditSceneIntent builds the launch intent and adds the scene as fastjson text under
 * "scene_data" only when data is non-null.
 */
package com.tuya.smart.scene.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.scene.base.view.ISceneEditView;
import com.tuyasmart.stencil.bean.SceneReqBean;

import unnamed.SceneEditPresenter;

public class DefaultSceneEditActivity extends SceneEditActivity implements View.OnClickListener, ISceneEditView {

    public static Intent getStartEditSceneIntent(Activity activity, SceneReqBean data) {
        Intent intent = new Intent(activity, DefaultSceneEditActivity.class);
        if (data != null) {
            intent.putExtra("scene_data", JSONObject.toJSONString(data));
        }
        return intent;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SceneEditPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView, which is where the name field is set up.
        mTEtSceneName.setEnabled(false);
    }

    @Override
    protected String getPageName() {
        return "DefaultSceneEditActivity";
    }

}
