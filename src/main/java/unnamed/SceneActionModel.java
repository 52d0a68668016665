package unnamed;

import com.tuya.smart.android.network.Business;

import java.util.Collections;

/**
 * Asks the cloud to run a scene; onDestroy drops the pending answer.
 */
public class SceneActionModel extends Business {

    public void executeScene(String sceneId, ResultListener<Boolean> listener) {
        asyncRequest("m.scene.execute", Collections.<String, Object>singletonMap("sceneId", sceneId), Boolean.class, listener);
    }
}
