package unnamed;

import android.app.Activity;

/**
 * The React Native panel presenter of a mesh device.
 */
public class RctMeshPanelPresenter {

    private Activity activity;
    private String meshId;
    private String devId;

    public RctMeshPanelPresenter(Activity activity, String meshId, String devId) {
        this.activity = activity;
        this.meshId = meshId;
        this.devId = devId;
    }
}
