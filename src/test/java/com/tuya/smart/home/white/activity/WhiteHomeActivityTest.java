/*
 * Robolectric tests for WhiteHomeActivity's list of devices and groups. setUp starts the activity,
 * and relayout idles the main looper and then measures and lays out the RecyclerView at 1080 by
 * 4000. Rows are found by title and tiles by index within a row's fl_item. text returns null for a
 * hidden text view. Every action is followed by relayout so posted updates and rebound rows are in
 * place. Device state is read back through TuyaUser.getDeviceInstance and changed through
 * HomeStandIn.
 */
package com.tuya.smart.home.white.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.home.R;
import com.tuya.smart.sdk.HomeStandIn;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.widget.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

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
        // A missing title fails the test at once rather than returning null.
        throw new AssertionError("no row " + title);
    }

    private View tile(String title, int index) {
        return ((ViewGroup) row(title).findViewById(R.id.fl_item)).getChildAt(index);
    }

    /** Taps the row's tile, checks the dialog's title and chosen value, chooses another and confirms. */
    private void chooseOnTile(String title, int index, String name, String current, String chosen) {
        tile(title, index).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(name, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        NumberPicker picker = dialog.findViewById(R.id.np_dp_value);
        // The picker holds its values as display strings, and its current index must point at the
        // value the tile shows, e.g. "white" for the mode tile.
        assertEquals(current, picker.getDisplayedValues()[picker.getValue()]);
        // The new value is chosen by its displayed text, so the test does not depend on the order
        // the picker offers.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(chosen));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        relayout();
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden view gives null, so a hidden status and a shown one compare differently.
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
        // Nine rows are expected, group rows included.
        assertEquals(9, list.getChildCount());
        assertRow("Living Room Light", "On", true, true);
        assertRow("Desk Plug", "Off", false, true);
        // An offline device shows "Offline" with its switch off and disabled.
        assertRow("Bedroom Light", "Offline", false, false);
        assertRow("All Lights", "On", true, true);
        assertEquals(View.VISIBLE, row("All Lights").findViewById(R.id.iv_group).getVisibility());
    }

    @Test
    public void switchTapTurnsTheDeviceOrGroupAndItsRowOver() {
        click("Desk Plug", R.id.iv_switch);
        // The tap sends dp "1" = true to wifi-plug-1, and the row turns on.
        assertEquals(true, TuyaUser.getDeviceInstance().getDev("wifi-plug-1").getDps().get("1"));
        assertRow("Desk Plug", "On", true, true);
        // Turning the group off also turns off its member "Living Room Light", so the command
        // reaches the member and its row is rebound.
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
        // The brightness tile shows the raw value 128 followed by "%", and the mode tile shows the
        // mode text.
        assertEquals("128%", text(tiles.getChildAt(0), R.id.tv_status));
        assertEquals("white", text(tiles.getChildAt(1), R.id.tv_status));

        click("Living Room Light", R.id.tv_sub_function);
        assertEquals(View.GONE, row("Living Room Light").findViewById(R.id.fl_item).getVisibility());
    }

    @Test
    public void aDeviceGoingOfflineAndOnlineShowsOnItsRow() {
        // Online changes show after relayout. Back online, the plug shows its switch state Off
        // again with the switch enabled.
        HomeStandIn.setDeviceOnline("wifi-plug-1", false);
        relayout();
        assertRow("Desk Plug", "Offline", false, false);
        HomeStandIn.setDeviceOnline("wifi-plug-1", true);
        relayout();
        assertRow("Desk Plug", "Off", false, true);
    }

    @Test
    public void tileTapOpensItsPointsDialogWhoseConfirmSendsTheChosenValue() {
        click("Living Room Light", R.id.tv_sub_function);
        chooseOnTile("Living Room Light", 1, "Mode", "white", "scene");
        assertEquals("scene", TuyaUser.getDeviceInstance().getDev("wifi-light-1").getDps().get("3"));
        assertEquals("scene", text(tile("Living Room Light", 1), R.id.tv_status));
    }

    @Test
    public void groupTileSendsTheChosenValueToEachDeviceOfTheGroup() {
        // wifi-light-2 is set online before sending, so the test can check that the value reaches
        // both devices.
        HomeStandIn.setDeviceOnline("wifi-light-2", true);
        click("All Lights", R.id.tv_sub_function);
        chooseOnTile("All Lights", 0, "Brightness", "128%", "200%");
        // Choosing "200%" sends the integer 200 on dp "2" to each device of the group, and the
        // tile then shows the new text.
        assertEquals(200, TuyaUser.getDeviceInstance().getDev("wifi-light-1").getDps().get("2"));
        assertEquals(200, TuyaUser.getDeviceInstance().getDev("wifi-light-2").getDps().get("2"));
        assertEquals("200%", text(tile("All Lights", 0), R.id.tv_status));
    }
}
