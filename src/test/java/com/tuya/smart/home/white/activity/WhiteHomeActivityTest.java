package com.tuya.smart.home.white.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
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

    private void assertRow(String title, String status, boolean switchOn, boolean switchEnabled) {
        assertEquals(status, text(row(title), R.id.tv_device_status));
        assertEquals(switchOn, row(title).findViewById(R.id.iv_switch).isActivated());
        assertEquals(switchEnabled, row(title).findViewById(R.id.iv_switch).isEnabled());
    }

    @Test
    public void listsDevicesAndGroupsWithTheirStates() {
        assertEquals(9, list.getChildCount());
        assertRow("Living Room Light", "On", true, true);
        assertRow("Desk Plug", "Off", false, true);
        assertRow("Bedroom Light", "Offline", false, false);
        assertRow("All Lights", "On", true, true);
        assertEquals(View.VISIBLE, row("All Lights").findViewById(R.id.iv_group).getVisibility());
    }

    @Test
    public void switchTapTurnsTheDeviceOrGroupAndItsRowOver() {
        click("Desk Plug", R.id.iv_switch);
        assertEquals(true, TuyaUser.getDeviceInstance().getDev("wifi-plug-1").getDps().get("1"));
        assertRow("Desk Plug", "On", true, true);
        click("All Lights", R.id.iv_switch);
        assertRow("All Lights", "Off", false, true);
        assertRow("Living Room Light", "Off", false, true);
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
