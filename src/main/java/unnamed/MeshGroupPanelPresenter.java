/*
 * Holds the activity, mesh id, device id and numeric group id given at construction.
 */
package unnamed;

import android.app.Activity;

/**
 * The panel presenter of a mesh group.
 */
public class MeshGroupPanelPresenter {

    private Activity activity;
    private String meshId;
    private String devId;
    /**
     * A long here, unlike the string group id that MeshGroupMorePanel keeps.
     */
    private long groupId;

    public MeshGroupPanelPresenter(Activity activity, String meshId, String devId, long groupId) {
        this.activity = activity;
        this.meshId = meshId;
        this.devId = devId;
        this.groupId = groupId;
    }
}
