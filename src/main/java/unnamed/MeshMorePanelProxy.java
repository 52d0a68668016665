/*
 * Provides an action proxy that does nothing: doAction ignores every flag, and getActionResult
 * returns null for any flag.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.router.TuyaProxy;

public class MeshMorePanelProxy implements TuyaProxy {

    private Activity activity;

    public MeshMorePanelProxy(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void doAction(String actionFlag, Object... args) {

    }

    @Override
    public Object getActionResult(String actionFlag, Object... args) {
        return null;
    }

}
