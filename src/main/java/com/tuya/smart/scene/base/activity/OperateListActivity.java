/*
 * Base screen for picking an operation for a scene: either a RecyclerView list of OperateBean
 * choices or a numeric picker. OperateListPresenter, created in the overridable initPresenter,
 * calls showChooseList or showNumPicker to pick which of the two is visible, and
 * setNumPikerDefaultValue to preselect a value. Numeric values are kept as picker indexes
 * 0..mMapMaxValue and converted with min and step, or with OperateValueUtils in percent mode.
 * Pressing back saves when a choice exists; finishActivity leaves without saving.
 */
package com.tuya.smart.scene.base.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.adapter.OperateAdapter;
import com.tuya.smart.scene.base.view.IOperateListView;
import com.tuya.smart.widget.NumberPicker;
import com.tuya.smart.widget.recyclerView.decorator.HorizontalDividerItemDecoration;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.bean.OperateBean;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.OperateListPresenter;
import unnamed.OperateValueUtils;

/**
 * 条件动作相关操作
 */

public class OperateListActivity extends BaseActivity implements IOperateListView {

    protected RecyclerView mOperateList;
    protected OperateAdapter mAdapter;
    private NumberPicker mNumberPicker;
    private View mNumberPickLayout;
    /**
     * Min, max and step are set by showNumPicker and used by every index-to-value conversion; the
     * step is also a divisor.
     */
    protected int mNumberMinValue = 0;
    protected int mNumberMaxValue = 0;
    protected int mNumberStep = 0;
    private int mMapMaxValue;

    protected OperateListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_list);
        initToolbar();
        initMenu();
        initView();
        // Views are built before the presenter starts, so it can show a list or picker right away.
        initPresenter();
    }

    protected void initMenu() {
        setDisplayHomeAsUpEnabled();
    }

    protected void initPresenter() {
        mPresenter = new OperateListPresenter(this, this);
        mPresenter.start();
    }

    protected void initView() {
        mNumberPickLayout = findViewById(R.id.rl_number_picker);
        mOperateList = (RecyclerView) findViewById(R.id.rv_func_list);

        mOperateList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.line_color))
                .sizeResId(R.dimen.single_pix)
                .build());
        LinearLayoutManager manager = new LinearLayoutManager(this.getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mOperateList.setLayoutManager(manager);

        List<OperateBean> dataList = new ArrayList<>();
        mAdapter = new OperateAdapter(this, dataList);
        mOperateList.setAdapter(mAdapter);

        mNumberPicker = (NumberPicker) findViewById(R.id.np_integer_choose);
        mNumberPicker.disableInput();

        mAdapter.setOnItemClickListener(new OperateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OperateBean operateBean) {
                // Item taps go to the presenter, which records or acts on the chosen bean.
                mPresenter.onOperateSelected(operateBean);
            }
        });
    }

    @Override
    protected String getPageName() {
        return "OperateListActivity";
    }

    protected int getShowValue(int curValue) {
        int showValue;
        // Example: min 0, max 10, step 3 gives indexes 0..3 (10/3 = 3), and index 3 shows 9. Any
        // larger index is capped at max, 10.
        showValue = mNumberMinValue + mNumberStep * curValue;
        if (showValue > mNumberMaxValue) {
            showValue = mNumberMaxValue;
        }
        return showValue;

    }

    public void showNumPicker(int maxValue, int minValue, int increase) {
        mNumberMinValue = minValue;
        mNumberMaxValue = maxValue;
        mNumberStep = increase;
        NumberPicker.Formatter formatter = null;
        if (mPresenter.isPercentType()) {
            // Percent mode uses indexes 0..100 shown with a % sign, whatever the min and max are.
            mMapMaxValue = 100;
            formatter = new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + "%";
                }
            };
        } else {
            // The step must be non-zero here or the division throws ArithmeticException.
            mMapMaxValue = (mNumberMaxValue - mNumberMinValue) / mNumberStep;
            formatter = new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.valueOf(getShowValue(value)) + mPresenter.getUnit();
                }
            };
        }
        mNumberPicker.setFormatter(formatter);
        mNumberPickLayout.setVisibility(View.VISIBLE);
        mNumberPicker.setMinValue(0);
        mNumberPicker.setMaxValue(mMapMaxValue);
        // Hides the list so that only the number picker is visible.
        mOperateList.setVisibility(View.GONE);
    }

    public void setNumPikerDefaultValue(int value) {
        int setValue = 0;
        // Values below min fall back to index 0; off-step values round down by integer division.
        if (value >= mNumberMinValue) {
            if (mPresenter.isPercentType()) {
                setValue = OperateValueUtils.valueToIndex(value, mNumberMinValue, mNumberMaxValue);
            } else {
                setValue = (value - mNumberMinValue) / mNumberStep;
            }
        }
        mNumberPicker.setValue(setValue);
    }

    protected Object getChooseKey() {
        OperateBean bean = mAdapter.getChooseBean();
        // Null when no list item is chosen, which keeps onBackPressed from saving.
        return bean == null ? null : bean.getKey();
    }

    @Override
    public void setBarTitle(String title) {
        setTitle(title);
    }


    /**
     * This and the following empty hooks, plus getOperater's 0, are defaults that
     * ConditionOperateListActivity overrides.
     */
    public void showOperateList(List<String> operators) {

    }

    public void setOperatePickerDefaultValue(int value) {

    }

    @Override
    public int getOperater() {
        return 0;
    }

    public void showChooseList(List<OperateBean> data) {
        // The opposite of showNumPicker: shows the list and hides the picker layout.
        mOperateList.setVisibility(View.VISIBLE);
        mAdapter.updateData(data);
        mNumberPickLayout.setVisibility(View.GONE);
    }

    /**
     * Value mode turns the picker index back into a value, for example index 3 with min 0 and step
     * 3 gives 9; list mode returns the chosen item's key.
     */
    public Object getChoose(boolean isValueType) {
        return isValueType ?
                (mPresenter.isPercentType() ? OperateValueUtils.indexToValue(mNumberPicker.getValue(), mNumberMinValue, mNumberMaxValue) : mNumberMinValue + mNumberPicker.getValue() * mNumberStep)
                : getChooseKey();
    }

    public void showLocation() {

    }

    public void setLocationCityName(String noLocationPermisssion) {

    }

    public void setLocationCityName(PlaceFacadeBean facadeBean) {

    }

    public String getResString(int resId) {
        return this.getString(resId);
    }

    public void hideFinishMenu() {
        // Clears every toolbar menu item, including done.
        getToolBar().getMenu().clear();
    }


    @Override
    public void onBackPressed() {
        // The activity is finished first, then save runs only when getChoose is non-null; in list
        // mode that means an item was chosen.
        super.onBackPressed();
        if (getChoose(mPresenter.isValueType()) != null)
            mPresenter.save();
    }

    public void finishActivity() {
        // Leaves without the save that onBackPressed in this class would run.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

}
