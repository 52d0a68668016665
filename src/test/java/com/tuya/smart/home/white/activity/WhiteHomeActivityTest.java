package com.tuya.smart.home.white.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.home.R;
import com.tuya.smart.sdk.TuyaUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WhiteHomeActivityTest {
    private RecyclerView list;

    @Before
    public void setUp() {
        list = Robolectric.setupActivity(WhiteHomeActivity.class).findViewById(R.id.rv_home);
        relayout();
    }

    private void relayout() {
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private View row(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.tv_device_title))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private void click(String title, int id) {
        row(title).findViewById(id).performClick();
        relayout();
    }

    @Test
    public void listsDevicesAndGroupsWithTheirStates() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.tv_device_title));
        }
        assertEquals(Arrays.asList("Hall Lights", "Hall Bulb", "Wall Switch", "Strip Light", "All Lights",
                "Living Room Light", "Desk Plug", "Bedroom Light", "Shared Thermometer"), titles);
        assertEquals("On", text(row("Living Room Light"), R.id.tv_device_status));
        assertTrue(row("Living Room Light").findViewById(R.id.iv_switch).isActivated());
        assertEquals("Off", text(row("Desk Plug"), R.id.tv_device_status));
        assertFalse(row("Desk Plug").findViewById(R.id.iv_switch).isActivated());
        assertEquals("Offline", text(row("Bedroom Light"), R.id.tv_device_status));
        assertFalse(row("Bedroom Light").findViewById(R.id.iv_switch).isEnabled());
        assertEquals("On", text(row("All Lights"), R.id.tv_device_status));
        assertEquals(View.VISIBLE, row("All Lights").findViewById(R.id.iv_group).getVisibility());
        assertEquals(View.GONE, row("Shared Thermometer").findViewById(R.id.iv_switch).getVisibility());
    }

    @Test
    public void switchTapTurnsTheDeviceOrGroupAndItsRowOver() {
        click("Desk Plug", R.id.iv_switch);
        assertEquals(true, TuyaUser.getDeviceInstance().getDev("wifi-plug-1").getDps().get("1"));
        assertEquals("On", text(row("Desk Plug"), R.id.tv_device_status));

        click("All Lights", R.id.iv_switch);
        assertEquals("Off", text(row("All Lights"), R.id.tv_device_status));
        assertEquals("Off", text(row("Living Room Light"), R.id.tv_device_status));
    }

    @Test
    public void moreExpandsAndCollapsesTheRowsTiles() {
        click("Living Room Light", R.id.tv_sub_function);
        ViewGroup tiles = row("Living Room Light").findViewById(R.id.fl_item);
        assertEquals(View.VISIBLE, tiles.getVisibility());
        assertEquals(2, tiles.getChildCount());
        assertEquals("Brightness", text(tiles.getChildAt(0), R.id.tv_name));
        assertEquals("128%", text(tiles.getChildAt(0), R.id.tv_status));
        assertEquals("white", text(tiles.getChildAt(1), R.id.tv_status));

        click("Living Room Light", R.id.tv_sub_function);
        assertEquals(View.GONE, row("Living Room Light").findViewById(R.id.fl_item).getVisibility());
    }
}
