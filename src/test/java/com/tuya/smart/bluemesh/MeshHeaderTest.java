/*
 * Robolectric tests of the home screen's mesh scan header. A scan with nodes in reach shows a
 * dialog counting them, and accepting it puts them into the home list. No nodes gives the
 * not-found hint and a rescan button. Missing BLE hides the scan button, and Bluetooth off only
 * asks for it. The main looper is advanced by hand through idle, so the three-second search delay
 * and the UI updates run only when a test says so. Each call to start builds a fresh activity and
 * keeps its controller, which the last test uses to destroy the home mid-search.
 */
package com.tuya.smart.bluemesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.home.white.activity.WhiteHomeActivity;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MeshHeaderTest {

    private ActivityController<WhiteHomeActivity> controller;

    @Before
    public void setUp() {
        // Every test begins with BLE present and the adapter on; a test overrides this before
        // calling start.
        setBle(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void scanShowsFoundNodesAndAddPutsThemInTheHomeList() {
        WhiteHomeActivity home = start();
        home.findViewById(R.id.btn_mesh_scan).performClick();
        // The scanning layout is visible at once, before any looper time passes.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_mesh_scaning).getVisibility());
        String hint = text(home, R.id.tv_mash_hint2);
        idle(1);
        // After one second the second hint line has changed, so it updates while the search is
        // still running.
        assertNotEquals(hint, text(home, R.id.tv_mash_hint2));
        // Four seconds in total pass MeshSearchManager's three-second delay, so the result dialog
        // is up.
        idle(3);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("2 new devices found", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        String rows = texts(home.findViewById(R.id.rv_home));
        // Accepting the dialog adds both nodes, whose names then appear in the rows of the home
        // list.
        assertTrue(rows, rows.contains("Mesh Bulb") && rows.contains("Mesh Plug"));
    }

    @Test
    public void noNodeWithinReachShowsNotFound() {
        // The property is set only around init, so the alternate data applies to this SDK init and
        // not to later ones.
        System.setProperty("tuya.data", "mesh/no_nearby.json");
        TuyaSdk.init(RuntimeEnvironment.getApplication());
        System.clearProperty("tuya.data");
        WhiteHomeActivity home = start();
        home.findViewById(R.id.btn_mesh_scan).performClick();
        // Four seconds cover the three-second search; with no nodes found, no dialog is shown.
        idle(4);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(home.getString(R.string.ty_mesh_ble_discover_noconnect), text(home, R.id.tv_mash_hint));
        assertEquals(home.getString(R.string.ty_mesh_ble_rescan), text(home, R.id.btn_mesh_scan));
    }

    @Test
    public void headerNeedsBleAsksForBluetoothAndStopsWithTheHome() {
        setBle(false);
        // Without the BLE feature the header has no scan button at all.
        assertNull(start().findViewById(R.id.btn_mesh_scan));

        setBle(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        WhiteHomeActivity home = start();
        home.findViewById(R.id.btn_mesh_scan).performClick();
        assertEquals(home.getString(R.string.ty_mesh_ble_open_bluetooth), ShadowToast.getTextOfLatestToast());
        // With Bluetooth off the click only shows a toast, and the scanning layout stays gone.
        assertEquals(View.GONE, home.findViewById(R.id.rl_mesh_scaning).getVisibility());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        home.findViewById(R.id.btn_mesh_scan).performClick();
        String hint = text(home, R.id.tv_mash_hint2);
        // Destroying the home while the search is pending must cancel it: after the delay there is
        // no dialog, and the hint is unchanged.
        controller.pause().stop().destroy();
        idle(3);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(hint, text(home, R.id.tv_mash_hint2));
    }

    private WhiteHomeActivity start() {
        controller = Robolectric.buildActivity(WhiteHomeActivity.class).setup();
        // idle(0) still advances 50 ms, which runs the posts made during setup.
        idle(0);
        return controller.get();
    }

    private static void setBle(boolean present) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, present);
    }

    private static void idle(int seconds) {
        // Adds 50 ms so tasks due exactly at the boundary also run. For example, idle(3) advances
        // 3050 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 50));
    }

    private static String text(WhiteHomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String texts(View view) {
        // Collects the text of every TextView in the tree, depth first, each followed by a bar.
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
