/*
 * Presenter for adding a new device condition; it differs from the base only in how prepare sets
 * the id.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.scene.base.view.IFuncListView;
import com.tuyasmart.stencil.bean.ConditionBeanWrapper;

/**
 * A new condition gets a new id.
 */
public class DevConditionCreateListPresenter extends DevConditionListPresenter {

    public DevConditionCreateListPresenter(Activity activity, IFuncListView view) {
        super(activity, view);
    }

    @Override
    protected void prepare(ConditionBeanWrapper condition) {
        // The id is the current time in milliseconds, written as a decimal string.
        condition.setCondId(String.valueOf(System.currentTimeMillis()));
    }
}
