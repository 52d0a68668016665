package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.scene.base.view.IFuncListView;
import com.tuyasmart.stencil.bean.ConditionBeanWrapper;

/**
 * Edits the condition given as JSON in "extra_condition_data": it keeps its id, and its point
 * keeps its operator and value.
 */
public class DevConditionEditListPresenter extends DevConditionListPresenter {
    private final ConditionBeanWrapper edited;

    public DevConditionEditListPresenter(Activity activity, IFuncListView view) {
        super(activity, view);
        edited = JSONObject.parseObject(activity.getIntent().getStringExtra("extra_condition_data"), ConditionBeanWrapper.class);
    }

    @Override
    protected void prepare(ConditionBeanWrapper condition) {
        condition.setCondId(edited.getCondId());
        if (condition.getId() == edited.getId()) {
            condition.setOperator(edited.getOperator());
            condition.setChooseKey(edited.getChooseKey());
        }
    }
}
