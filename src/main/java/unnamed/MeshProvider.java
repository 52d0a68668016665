package unnamed;

import android.app.Activity;

/**
 * Hands the mesh's router proxies to the device panels of other modules, by action name. The
 * params' context must be the panel's Activity.
 */
public class MeshProvider extends ModuleProvider {

    @Override
    protected void loadActivityRouter() {

    }

    @Override
    public String getKey() {
        return "MeshProvider";
    }

    @Override
    public Object getInstance(ActionParams actionParams) {
        Activity activity = (Activity) actionParams.getContext();
        switch (actionParams.getAction()) {
            case "newMeshActionProxy":
                return new MeshActionProxy(activity);
            case "newMeshPanelProxy":
                return new MeshPanelProxy(activity);
            case "newMeshMorePanelProxy":
                return new MeshMorePanelProxy(activity);
            default:
                return super.getInstance(actionParams);
        }
    }
}
