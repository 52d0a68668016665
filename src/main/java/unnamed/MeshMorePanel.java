/*
 * Holds the context, launching intent, more-page view and node id of a mesh device's more page, as
 * passed in.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.panel.base.view.IPanelMoreView;

/**
 * The "more" page model of a mesh device's panel.
 */
public class MeshMorePanel {

    private Context context;
    private Intent intent;
    private IPanelMoreView panelMoreView;
    /**
     * Only the node id is kept, not the device id.
     */
    private String nodeId;

    public MeshMorePanel(Context context, Intent intent, IPanelMoreView panelMoreView, String nodeId) {
        this.context = context;
        this.intent = intent;
        this.panelMoreView = panelMoreView;
        this.nodeId = nodeId;
    }
}
