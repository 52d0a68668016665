/*
 * Lets the user pick a city from a RecyclerView of PlaceFacadeBean rows, or locate the current
 * city from a separate row. PlaceChoosePresenter is created and started after the views exist. It
 * fills the list through updatePlaceList and sets the located-city text through either
 * setLocationCityName overload. A row tap goes to selectPlace, and a tap on the location row goes
 * to locateNow.
 */
package com.tuya.smart.scene.base.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.adapter.PlaceAdapter;
import com.tuya.smart.scene.base.view.IPlaceChooseView;
import com.tuya.smart.widget.recyclerView.decorator.HorizontalDividerItemDecoration;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.utils.RecyclerViewUtils;

import java.util.List;

import unnamed.PlaceChoosePresenter;

/**
 * 场所选择，定位
 */

public class PlaceChooseActivity extends BaseActivity implements IPlaceChooseView {
    private static final String TAG = "PlaceChooseActivity";
    public static final String INTENT_SELECT_CITY_INDEX = "intent_select_city_index";
    private RecyclerView mRecyclerView;
    private PlaceAdapter mAdapter;
    private TextView mCityLocation;
    private PlaceChoosePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_choose);
        initToolbar();
        // Calls the private no-argument setTitle below, which sets the title resource and the up
        // button.
        setTitle();
        initView();
        initPresenter();
    }

    private void setTitle() {
        setTitle(R.string.ty_smart_positioning_selectcity);
        setDisplayHomeAsUpEnabled();
    }

    private void initView() {
        mCityLocation = (TextView) findViewById(R.id.tv_city_location);
        mAdapter = new PlaceAdapter(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_city);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerViewUtils.initRecyclerWithoutFixed(mRecyclerView);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.line_color))
                .sizeResId(R.dimen.single_pix)
                .build());
        mAdapter.setmOnItemClickListener(new PlaceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PlaceFacadeBean bean) {
                // The presenter receives the tapped bean; what happens next is decided there.
                mPresenter.selectPlace(bean);
            }
        });
        findViewById(R.id.fl_location_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.locateNow();
            }
        });
    }

    private void initPresenter() {
        mPresenter = new PlaceChoosePresenter(this, this);
        mPresenter.start();
    }

    @Override
    protected String getPageName() {
        return "PlaceChooseActivity";
    }


    public void updatePlaceList(List<PlaceFacadeBean> bean) {
        mAdapter.setData(bean);
        mAdapter.notifyDataSetChanged();
    }

    public void setLocationCityName(String mCityName) {
        // Shows the text as given, even when it is empty.
        mCityLocation.setText(mCityName);
    }

    public void setLocationCityName(PlaceFacadeBean bean) {
        // A null bean leaves the previously shown city text in place.
        if (bean != null) {
            mCityLocation.setText(bean.getCity());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the presenter after the activity's own teardown.
        mPresenter.onDestroy();
    }
}
