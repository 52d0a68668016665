/*
 * Covers two kinds of scene condition. A device condition goes from DevConditionCreateListActivity
 * to ConditionOperateListActivity; on done both screens close and the condition appears in the
 * editor. Editing it runs through DevConditionEditListActivity. A weather condition needs the
 * location permission and a city from PlaceChooseActivity before done posts a
 * SceneConditionEventModel.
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
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.scene.R;
import com.tuya.smart.widget.NumberPicker;
import com.tuyasmart.stencil.bean.ConditionBeanWrapper;
import com.tuyasmart.stencil.bean.SceneReqBean;
import com.tuyasmart.stencil.event.type.SceneConditionEventModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SceneConditionTest {

    @Test
    public void deviceConditionSetWithOperatorAndValueReachesTheEditor() {
        Activity home = Robolectric.buildActivity(Activity.class).get();
        // The scene starts with no conditions, so the new one becomes row 0.
        SceneReqBean scene = JSONObject.parseObject("{'id':'scene-1','name':'Good Night'}", SceneReqBean.class);
        DefaultSceneEditActivity editor = start(DefaultSceneEditActivity.class, DefaultSceneEditActivity.getStartEditSceneIntent(home, scene));

        DevConditionCreateListActivity points = start(DevConditionCreateListActivity.class, new Intent().putExtra("extra_dev_id", "wifi-sensor-1"));
        assertEquals("Temperature", row(points, R.id.lv_func_list, 0).getTitle());
        tapRow(points, R.id.lv_func_list, 0);
        ConditionOperateListActivity operate = startNext(points, ConditionOperateListActivity.class);
        ((NumberPicker) operate.findViewById(R.id.np_condition_operater_choose)).setValue(2);
        ((NumberPicker) operate.findViewById(R.id.np_condition_integer_choose)).setValue(70);
        // Operator index 2 and value index 70 appear as "greater than" and 50°C in the editor row,
        // so the value picker's index is not the temperature itself.
        done(operate);

        // Done closes the point list as well as the operate screen.
        assertTrue(points.isFinishing());
        assertTrue(operate.isFinishing());
        assertEquals("Shared Thermometer", row(editor, R.id.lv_conditions, 0).getTitle());
        assertEquals("Temperature greater than 50°C", row(editor, R.id.lv_conditions, 0).getSubTitle().toString());

        // Opening the condition again uses the edit list, whose row 1 is the unit point.
        tapRow(editor, R.id.lv_conditions, 0);
        DevConditionEditListActivity edit = startNext(editor, DevConditionEditListActivity.class);
        tapRow(edit, R.id.lv_func_list, 1);
        ConditionOperateListActivity unit = startNext(edit, ConditionOperateListActivity.class);
        // Choice 1 of the unit point is "f". Done then replaces the condition instead of adding a
        // second one.
        tapChoice(unit, R.id.rv_func_list, 1);
        done(unit);
        assertEquals(1, rowCount(editor, R.id.lv_conditions));
        assertEquals("Unit equal to f", row(editor, R.id.lv_conditions, 0).getSubTitle().toString());
    }

    @Test
    public void weatherConditionNeedsACityChosenOnTheCityScreen() {
        // The operate screen has no city set yet, so the first done is refused.
        String weather = "{'condId':'c1','entityType':3,'id':1,'name':'Temperature','type':'value','min':-40,'max':50,'step':1,'unit':'°C'}";
        ConditionOperateListActivity operate = start(ConditionOperateListActivity.class, new Intent().putExtra("extra_operate_data", weather));
        SceneTestSupport.Catcher catcher = new SceneTestSupport.Catcher();
        done(operate);
        // The refusal shows the location_permission toast and leaves the screen open.
        assertEquals(operate.getString(R.string.location_permission), ShadowToast.getTextOfLatestToast());
        assertFalse(operate.isFinishing());

        operate.findViewById(R.id.fl_location).performClick();
        // Without the permission, tapping the location field requests it with request code 1.
        assertEquals(1, shadowOf(operate).getLastRequestedPermission().requestCode);
        // Removes from the queue any activity the first tap started, so startNext below reads the
        // one started after the grant.
        shadowOf(operate).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        operate.findViewById(R.id.fl_location).performClick();
        PlaceChooseActivity cities = startNext(operate, PlaceChooseActivity.class);

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(121.4);
        here.setLatitude(31.2);
        // The simulated fix must be in place before the locate tap. idle then lets the city lookup
        // reach the screen.
        shadowOf((LocationManager) cities.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        cities.findViewById(R.id.fl_location_now).performClick();
        SceneTestSupport.idle();
        assertEquals("Shanghai", ((TextView) cities.findViewById(R.id.tv_city_location)).getText().toString());

        // Tapping the first city in the list returns it to the operate screen, which shows its
        // name.
        tapChoice(cities, R.id.recycler_city, 0);
        assertTrue(cities.isFinishing());
        assertEquals("Hangzhou", ((TextView) operate.findViewById(R.id.tv_city_name)).getText().toString());
        done(operate);
        assertTrue(operate.isFinishing());
        ConditionBeanWrapper condition = catcher.last(SceneConditionEventModel.class).getBean();
        // The event carries the chosen city's id and name as the entity, with condId c1 taken from
        // the operate data.
        assertEquals("101", condition.getEntityId());
        assertEquals("Hangzhou", condition.getEntityName());
        assertEquals("c1", condition.getCondId());
    }
}
