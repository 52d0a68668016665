/*
 * Adds a comparison-operator picker and a location row to the operation value screen for scene
 * conditions. ConditionOperatePresenter is created and started in initPresenter. It drives this
 * view through showNumPicker, showOperateList, setNumPikerDefaultValue, showLocation and
 * setLocationCityName, and reads the picks back through getChoose and getOperater. The done item
 * blocks leaving while the condition's entity type is 3 and no city name is shown. Otherwise it
 * calls EventSender.closeBeforeActivity and then onBackPressed, whose parent version saves when a
 * choice exists.
 */
package com.tuya.smart.scene.base.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.view.IOperateListView;
import com.tuya.smart.widget.NumberPicker;
import com.tuyasmart.stencil.bean.ConditionBeanWrapper;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.event.EventSender;
import com.tuyasmart.stencil.location.TuyaLocationManager;

import java.util.List;

import unnamed.ConditionOperatePresenter;
import unnamed.OperateValueUtils;
import unnamed.ToastUtils;

public class ConditionOperateListActivity extends OperateListActivity implements IOperateListView {
    /**
     * Request code that onRequestPermissionsResult acts on; any other code is ignored there.
     */
    public static final int PERMISSION_LOCATION = 1;

    private View mConditionNumberPicker;
    private NumberPicker mOperateNumberPicker;
    private NumberPicker mValueNumberPicker;
    /**
     * Highest index of the value picker: 100 in percent mode, otherwise the number of steps
     * between min and max.
     */
    private int mMapMaxValue = 0;
    private TextView mCityName;
    private View mLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ConditionOperatePresenter(this, this);
        mPresenter.start();
    }

    @Override
    protected void initMenu() {
        super.initMenu();
        setMenu(R.menu.toolbar_top_back_done, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the condition presenter has a condition bean, so other presenters skip the
                // city check.
                if (mPresenter instanceof ConditionOperatePresenter) {
                    ConditionBeanWrapper bean = ((ConditionOperatePresenter) mPresenter).getConditionBean();
                    // entity type 3 needs a located city before finishing
                    if (bean.getEntityType() == 3 &&
                            TextUtils.isEmpty(mCityName.getText())) {
                        // Returning true consumes the click, so the screen stays open until a city
                        // name is shown.
                        ToastUtils.showToast(ConditionOperateListActivity.this, R.string.location_permission);
                        return true;
                    }
                }
                EventSender.closeBeforeActivity();
                // Going back through onBackPressed runs the parent's save when getChoose is
                // non-null.
                onBackPressed();
                return true;
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mConditionNumberPicker = findViewById(R.id.rl_condition_number_picker);
        mValueNumberPicker = (NumberPicker) findViewById(R.id.np_condition_integer_choose);
        mOperateNumberPicker = (NumberPicker) findViewById(R.id.np_condition_operater_choose);
        mOperateNumberPicker.disableInput();
        mValueNumberPicker.disableInput();
        mLocation = findViewById(R.id.fl_location);
        mCityName = (TextView) findViewById(R.id.tv_city_name);

        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city text shown later through setLocationCityName is what the done item's
                // entity type 3 check reads.
                mPresenter.requestLocation();
            }
        });
    }

    @Override
    public void showNumPicker(int maxValue, int minValue, int increase) {
        mNumberMinValue = minValue;
        mNumberMaxValue = maxValue;
        mNumberStep = increase;
        NumberPicker.Formatter formatter = null;
        if (mPresenter.isPercentType()) {
            mMapMaxValue = 100;
            formatter = new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + "%";
                }
            };
        } else {
            // Example: min 10, max 40, step 5 gives (40-10)/5 = 6, so indexes 0..6 stand for
            // 10..40. The step must be non-zero or this division throws ArithmeticException.
            mMapMaxValue = (mNumberMaxValue - mNumberMinValue) / mNumberStep;
            formatter = new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // Index 3 in that example shows 10+5*3 = 25 followed by the presenter's unit;
                    // getShowValue caps the result at max.
                    return String.valueOf(getShowValue(value)) + mPresenter.getUnit();
                }
            };
        }
        // Swaps the list view for the container holding both the operator and value pickers.
        setViewGone(mOperateList);
        setViewVisible(mConditionNumberPicker);
        mValueNumberPicker.setMinValue(0);
        mValueNumberPicker.setMaxValue(mMapMaxValue);
        mValueNumberPicker.setFormatter(formatter);
    }

    @Override
    protected String getPageName() {
        return "ConditionOperateListActivity";
    }

    @Override
    public void setNumPikerDefaultValue(int value) {
        // Values below the minimum fall back to index 0.
        int setValue = 0;
        if (value >= mNumberMinValue) {
            if (mPresenter.isPercentType()) {
                setValue = OperateValueUtils.valueToIndex(value, mNumberMinValue, mNumberMaxValue);
            } else {
                // Integer division rounds off-step values down: with min 10 and step 5, the value
                // 27 gives index 3, which shows 25.
                setValue = (value - mNumberMinValue) / mNumberStep;
            }
        }
        mValueNumberPicker.setValue(setValue);
    }

    @Override
    public Object getChoose(boolean isValueType) {
        return isValueType ?
                (mPresenter.isPercentType() ? OperateValueUtils.indexToValue(mValueNumberPicker.getValue(), mNumberMinValue, mNumberMaxValue) : mNumberMinValue + mValueNumberPicker.getValue() * mNumberStep)
                : getChooseKey();
    }

    public void showOperateList(final List<String> operators) {
        super.showOperateList(operators);
        // An empty list leaves the operator picker's range and formatter untouched.
        if (!operators.isEmpty()) {
            mOperateNumberPicker.setMinValue(0);
            mOperateNumberPicker.setMaxValue(operators.size() - 1);
            NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // Each index shows the display text of the operator string at that position in
                    // the list passed in.
                    return OperateValueUtils.getOperateText(operators.get(value));
                }
            };

            mOperateNumberPicker.setFormatter(formatter);
        }
    }

    public void setOperatePickerDefaultValue(int value) {
        mOperateNumberPicker.setValue(value);
    }

    /**
     * Returns an index into the list last given to showOperateList, not the operator string
     * itself.
     */
    public int getOperater() {
        return mOperateNumberPicker.getValue();
    }

    public void showLocation() {
        setViewVisible(mLocation);
    }

    public void setLocationCityName(PlaceFacadeBean facadeBean) {
        // The parent version has an empty body; only the city text set below has an effect.
        super.setLocationCityName(facadeBean);
        mCityName.setText(facadeBean.getCity());
    }

    public void setLocationCityName(String entityName) {
        // Writes the given text as-is, which can be an entity name rather than a located city.
        mCityName.setText(entityName);
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_LOCATION: {
                // An empty result array, as from an interrupted request, or a denial leaves the
                // location untouched.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TuyaLocationManager.getInstance(this).updateLocation();
                }
            }
        }
    }
}
