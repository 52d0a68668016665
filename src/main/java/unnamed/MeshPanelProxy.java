/*
 * Builds mesh panel presenters on request, keyed by a string flag. getActionResult casts its args
 * in a fixed order and returns a single-device, group or RCT presenter, or null for any other
 * flag; doAction ignores all flags.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.router.TuyaProxy;

public class MeshPanelProxy implements TuyaProxy {
    private Activity activity;

    public MeshPanelProxy(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void doAction(String actionFlag, Object... args) {

    }

    @Override
    public Object getActionResult(String actionFlag, Object... args) {
        Object obj = null;
        switch (actionFlag) {
            case "getMeshPanel":
                // The args are the activity, the mesh id and the device id, in that order.
                obj = createMeshPanel(
                        (Activity) args[0],
                        (String) args[1],
                        (String) args[2]);
                break;
            case "getMeshGroupPanel":
                // The fourth arg arrives as a boxed Long and is unboxed when passed on, so a null
                // there throws NullPointerException.
                obj = createMeshGroupPanel(
                        (Activity) args[0],
                        (String) args[1],
                        (String) args[2],
                        (Long) args[3]);
                break;
            case "getTYRCTMeshPanelPresenter":
                obj = createRctMeshPanelPresenter(
                        (Activity) args[0],
                        (String) args[1],
                        (String) args[2]);
                break;

            default:
                break;
        }

        return obj;
    }

    public MeshPanelPresenter createMeshPanel(Activity mActivity, String mMeshId, String mDevId) {
        return new MeshPanelPresenter(mActivity, mMeshId, mDevId);
    }

    public MeshGroupPanelPresenter createMeshGroupPanel(Activity mActivity, String mMeshId, String mDevId, long mGroupId) {
        return new MeshGroupPanelPresenter(mActivity, mMeshId, mDevId, mGroupId);
    }

    public RctMeshPanelPresenter createRctMeshPanelPresenter(Activity mActivity, String mMeshId, String mDevId) {
        return new RctMeshPanelPresenter(mActivity, mMeshId, mDevId);
    }
}
