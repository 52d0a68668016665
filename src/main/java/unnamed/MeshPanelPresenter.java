/*
 * Holds the Activity and the mesh and device ids it is given at construction, and does nothing
 * else with them.
 */
package unnamed;

import android.app.Activity;

/**
 * The panel presenter of a mesh device.
 */
public class MeshPanelPresenter {

    private Activity activity;
    private String meshId;
    private String devId;

    public MeshPanelPresenter(Activity activity, String meshId, String devId) {
        this.activity = activity;
        this.meshId = meshId;
        this.devId = devId;
    }
}
