/*
 * Stores the context, launching intent, more-page view and group id passed at construction, as
 * given.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.panel.base.view.IPanelMoreView;

/**
 * The "more" page model of a mesh group's panel.
 */
public class MeshGroupMorePanel {

    private Context context;
    private Intent intent;
    private IPanelMoreView panelMoreView;
    /**
     * The group id is kept as a string here, while MeshGroupPanelPresenter takes a group id as a
     * long.
     */
    private String groupId;

    public MeshGroupMorePanel(Context context, Intent intent, IPanelMoreView panelMoreView, String groupId) {
        this.context = context;
        this.intent = intent;
        this.panelMoreView = panelMoreView;
        this.groupId = groupId;
    }
}
