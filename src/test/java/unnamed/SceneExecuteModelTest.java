package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.tuyasmart.stencil.bean.SceneReqBean;
import com.tuyasmart.stencil.bean.SceneTaskExecuteWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneExecuteModelTest {

    private static SceneExecuteModel.SceneExecuteResult run(String sceneId, String... devIds) {
        StringBuilder actions = new StringBuilder();
        for (String devId : devIds) {
            // Each device gets one action setting point 1 to true, with the device id also used as
            // the action id.
            actions.append(",{'id':'").append(devId).append("','entityId':'").append(devId).append("','executorProperty':{'1':true}}");
        }
        // substring(1) drops the leading comma, so at least one device id is needed; with none,
        // substring(1) on the empty builder throws.
        SceneReqBean scene = JSONObject.parseObject("{'id':'" + sceneId + "','actions':[" + actions.substring(1) + "]}", SceneReqBean.class);
        SceneExecuteModel model = new SceneExecuteModel(scene);
        model.executeScene();
        shadowOf(Looper.getMainLooper()).idle();
        return model.getResult();
    }

    @Test
    public void sceneSucceedsWhenItsOnlineDevicesReport() {
        assertTrue(run("scene-1", "wifi-light-1", "wifi-plug-1").isSuccess());
    }

    @Test
    public void sceneFailsWithTheOfflineAndSilentTasksAfterTheTimeOut() {
        // the cloud's scene-2 sends nothing to the plug, so the plug stays silent
        SceneExecuteModel.SceneExecuteResult result = run("scene-2", "wifi-light-1", "wifi-plug-1", "wifi-light-2");
        // The silent plug keeps the result open until the time-out runs.
        assertFalse(result.isFinished());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(result.isFinished());
        List<SceneTaskExecuteWrapper> failed = result.getFailedTasks();
        // Failed tasks keep the scene's action order, each with its own status value.
        assertEquals(2, failed.size());
        assertEquals("wifi-plug-1", failed.get(0).getEntityId());
        assertEquals(2, failed.get(0).getStatus());
        assertEquals("wifi-light-2", failed.get(1).getEntityId());
        assertEquals(1, failed.get(1).getStatus());
    }

    @Test
    public void aFailedRequestStaysAnErrorAfterTheTimeOut() {
        SceneExecuteModel.SceneExecuteResult result = run("no-such-scene", "wifi-light-1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // An error answer is not turned into a time-out when the ten seconds pass.
        assertTrue(result.isError());
        assertEquals("SCENE_NOT_EXIST", result.getErrorCode());
    }
}
