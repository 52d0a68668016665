/*
 * Walks an action through the scene editor. DefaultSceneEditActivity opens on a parsed scene,
 * ActionListActivity lists a device's points, and OperateListActivity sets one. Done on the list
 * then posts a SceneTaskEventModel, which the editor appends or, for an existing action, uses to
 * replace its row. SceneTestSupport's start, startNext and done stand in for taps and screen
 * changes, and its Catcher records what reaches the bus.
 */
package com.tuya.smart.scene.base.activity;

import static com.tuya.smart.scene.base.activity.SceneTestSupport.done;
import static com.tuya.smart.scene.base.activity.SceneTestSupport.row;
import static com.tuya.smart.scene.base.activity.SceneTestSupport.rowCount;
import static com.tuya.smart.scene.base.activity.SceneTestSupport.start;
import static com.tuya.smart.scene.base.activity.SceneTestSupport.startNext;
import static com.tuya.smart.scene.base.activity.SceneTestSupport.tapChoice;
import static com.tuya.smart.scene.base.activity.SceneTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.scene.R;
import com.tuya.smart.widget.NumberPicker;
import com.tuyasmart.stencil.bean.SceneReqBean;
import com.tuyasmart.stencil.bean.SceneTaskReqBean;
import com.tuyasmart.stencil.event.type.SceneTaskEventModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SceneActionTest {
    /**
     * fastjson's parser accepts the single quotes. The one action sets point 1 of wifi-light-1 to
     * false.
     */
    private static final String SCENE = "{'id':'scene-1','name':'Good Night','actions':["
            + "{'id':'act-1','entityId':'wifi-light-1','actionExecutor':'dpIssue','executorProperty':{'1':false}}]}";

    private static DefaultSceneEditActivity openEditor() {
        Activity home = Robolectric.buildActivity(Activity.class).get();
        return start(DefaultSceneEditActivity.class, DefaultSceneEditActivity.getStartEditSceneIntent(home, JSONObject.parseObject(SCENE, SceneReqBean.class)));
    }

    @Test
    public void actionChosenOnTheOperateScreenIsAddedToTheScene() {
        DefaultSceneEditActivity editor = openEditor();
        EditText name = editor.findViewById(R.id.et_scene_name);
        assertEquals("Good Night", name.getText().toString());
        // The name field of an existing scene is read-only.
        assertFalse(name.isEnabled());
        assertEquals("Living Room Light", row(editor, R.id.lv_actions, 0).getTitle());
        // Created after the editor opens, so only events from the action screens land in it.
        SceneTestSupport.Catcher catcher = new SceneTestSupport.Catcher();

        ActionListActivity actions = start(ActionListActivity.class, new Intent().putExtra("extra_dev_id", "wifi-light-1"));
        assertEquals(3, rowCount(actions, R.id.lv_func_list));
        // Done with no point chosen shows the ty_device_func_cant_emp toast, posts nothing and
        // leaves the screen open.
        done(actions);
        assertEquals(actions.getString(R.string.ty_device_func_cant_emp), ShadowToast.getTextOfLatestToast());
        assertTrue(catcher.events.isEmpty());

        tapRow(actions, R.id.lv_func_list, 1);
        OperateListActivity brightness = startNext(actions, OperateListActivity.class);
        NumberPicker picker = brightness.findViewById(R.id.np_integer_choose);
        // A highest index of 100 shows that the brightness point opened in percent mode.
        assertEquals(100, picker.getMaxValue());
        picker.setValue(50);
        brightness.onBackPressed();
        // Pressing back on the operate screen writes the chosen percent into the list row.
        assertEquals("50%", row(actions, R.id.lv_func_list, 1).getSubTitle().toString());

        done(actions);
        assertTrue(actions.isFinishing());
        SceneTaskReqBean task = catcher.last(SceneTaskEventModel.class).getBean().getExecutorReqBean();
        // The task stores the raw value 140 under point 2, while extraProperty keeps the "50%"
        // text under "percent" for display.
        assertEquals(Collections.singletonMap("2", 140), task.getExecutorProperty());
        assertEquals(Collections.singletonMap("percent", Collections.singletonMap("2", "50%")), task.getExtraProperty());
        // The new task is appended as a second row after the scene's existing action.
        assertEquals(2, rowCount(editor, R.id.lv_actions));
        assertEquals("Brightness:50%", row(editor, R.id.lv_actions, 1).getSubTitle().toString());

        editor.findViewById(R.id.btn_save).performClick();
        // idle runs what the save click posted to the main looper before the editor's finishing is
        // checked.
        SceneTestSupport.idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editedTaskKeepsItsId() {
        DefaultSceneEditActivity editor = openEditor();
        // Tapping an existing action reopens its device's point list showing the current values.
        tapRow(editor, R.id.lv_actions, 0);
        ActionListActivity actions = startNext(editor, ActionListActivity.class);
        assertEquals("false", row(actions, R.id.lv_func_list, 0).getSubTitle().toString());

        tapRow(actions, R.id.lv_func_list, 0);
        OperateListActivity onOff = startNext(actions, OperateListActivity.class);
        // Choice 0 of the boolean point is true.
        tapChoice(onOff, R.id.rv_func_list, 0);
        onOff.onBackPressed();
        assertEquals("true", row(actions, R.id.lv_func_list, 0).getSubTitle().toString());

        SceneTestSupport.Catcher catcher = new SceneTestSupport.Catcher();
        done(actions);
        SceneTaskReqBean task = catcher.last(SceneTaskEventModel.class).getBean().getExecutorReqBean();
        // The edited task keeps the action's id act-1, and the editor replaces that row instead of
        // adding one.
        assertEquals("act-1", task.getId());
        assertEquals(Collections.singletonMap("1", true), task.getExecutorProperty());
        assertEquals(1, rowCount(editor, R.id.lv_actions));
        assertEquals("Switch:true", row(editor, R.id.lv_actions, 0).getSubTitle().toString());
    }

    @Test
    public void cloudErrorIsShown() {
        // An unknown device id brings back the cloud's error text as a toast.
        start(ActionListActivity.class, new Intent().putExtra("extra_dev_id", "no-such-device"));
        assertEquals("device not exist", ShadowToast.getTextOfLatestToast());
    }
}
