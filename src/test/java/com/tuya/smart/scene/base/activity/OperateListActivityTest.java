/*
 * Drives OperateListActivity's value picker under Robolectric. pick starts the screen with a
 * point's JSON and a percent flag, moves the picker, presses back and reads the
 * SceneModifyActionEventModel caught on the bus. The test checks both the stepped mapping and the
 * percent mapping, from value to index and from index to value.
 */
package com.tuya.smart.scene.base.activity;

import static com.tuya.smart.scene.base.activity.SceneTestSupport.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.tuya.smart.scene.R;
import com.tuya.smart.widget.NumberPicker;
import com.tuyasmart.stencil.event.type.SceneModifyActionEventModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OperateListActivityTest {

    /** Picks index {@code index} on the value picker of the point; returns the index shown first and the value saved. */
    private static int[] pick(String point, boolean percent, int index) {
        OperateListActivity screen = start(OperateListActivity.class,
                new Intent().putExtra("extra_operate_data", point).putExtra("extra_operate_percent", percent));
        NumberPicker picker = screen.findViewById(R.id.np_integer_choose);
        int shown = picker.getValue();
        picker.setValue(index);
        // The catcher is registered before onBackPressed so that it hears the event back posts.
        // The third slot of the result is the picker's highest index.
        SceneTestSupport.Catcher catcher = new SceneTestSupport.Catcher();
        screen.onBackPressed();
        return new int[]{shown, (Integer) catcher.last(SceneModifyActionEventModel.class).getBean().getChooseKey(), picker.getMaxValue()};
    }

    @Test
    public void valuePickerMapsIndexesToValuesBothWays() {
        String countdown = "{'id':9,'name':'Countdown','type':'value','min':10,'max':40,'step':5,'unit':'s','chooseKey':%d}";
        // step: index = (value - min) / step, value = min + index * step
        int[] stepped = pick(String.format(countdown, 25), false, 6);
        // With min 10 and step 5, the value 25 is index (25 - 10) / 5 = 3. Index 6 saves 10 + 6 *
        // 5 = 40, and since 40 is the max, 6 is also the highest index.
        assertEquals(3, stepped[0]);
        assertEquals(40, stepped[1]);
        assertEquals(6, stepped[2]);
        // A saved value of 5 lies below min, and the picker starts at index 0.
        assertEquals(0, pick(String.format(countdown, 5), false, 0)[0]);
        NumberPicker shown = start(OperateListActivity.class, new Intent()
                .putExtra("extra_operate_data", String.format(countdown, 25))).findViewById(R.id.np_integer_choose);
        // The picker's first child is its text field, which shows the value with the unit
        // appended: 25 plus "s".
        assertEquals("25s", ((EditText) shown.getChildAt(0)).getText().toString());
        // percent: 0..100 over min..max
        String brightness = "{'id':2,'name':'Brightness','type':'value','min':25,'max':255,'step':1,'chooseKey':%d}";
        int[] percent = pick(String.format(brightness, 140), true, 100);
        // In percent mode 140 shows as (140 - 25) * 100 / (255 - 25) = 50. Index 100 saves 255,
        // and index 50 saves 25 + 230 / 2 = 140.
        assertEquals(50, percent[0]);
        assertEquals(255, percent[1]);
        assertEquals(100, percent[2]);
        assertEquals(140, pick(String.format(brightness, 25), true, 50)[1]);
    }
}
