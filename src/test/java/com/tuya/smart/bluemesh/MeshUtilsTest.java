/*
 * Robolectric tests for two helpers. MeshAttributeUtils answers whether a sub-device supports a
 * voice assistant from an app-level switch and bits of the device's attribute.
 * MeshDialogUtils.showListDialog shows a titled list dialog whose positive button calls a
 * listener. The dialog test drives the main looper by hand, so the dialog appears and clicks take
 * effect only after idle().
 */
package com.tuya.smart.bluemesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MeshAttributeUtils;
import unnamed.MeshDialogUtils;

@RunWith(RobolectricTestRunner.class)
public class MeshUtilsTest {

    /** config_mesh.xml: Echo and Google Home on, IFTTT off. */
    @Test
    public void voiceAssistantFlagsNeedTheAppSwitchAndTheDeviceBit() {
        Context context = RuntimeEnvironment.getApplication();
        BlueMeshSubDevBean echoAndGoogle = new BlueMeshSubDevBean();
        // With bits 0x80 and 0x100 both set, isEchoSupported and isGoogleHomeSupported each answer
        // true below.
        echoAndGoogle.setAttribute(0x80 | 0x100);
        BlueMeshSubDevBean iftttOnly = new BlueMeshSubDevBean();
        // Only bit 0x200 is set. isIftttSupported still answers false, in line with the switch
        // being off in the configuration the method comment names, so a device bit alone is not
        // enough.
        iftttOnly.setAttribute(0x200);
        assertTrue(MeshAttributeUtils.isEchoSupported(context, echoAndGoogle));
        assertTrue(MeshAttributeUtils.isGoogleHomeSupported(context, echoAndGoogle));
        assertFalse(MeshAttributeUtils.isGoogleHomeSupported(context, iftttOnly));
        assertFalse(MeshAttributeUtils.isIftttSupported(context, iftttOnly));
        // A null bean gives false rather than an exception.
        assertFalse(MeshAttributeUtils.isEchoSupported(context, null));
    }

    @Test
    public void listDialogShowsItsTitleAndRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener record the click, since captured locals
        // must be effectively final.
        final boolean[] confirmed = {false};
        MeshDialogUtils.showListDialog(activity, "Hall Lights", new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                // There are three short rows, and after layout the list is expected to hold one
                // child per item.
                return 3;
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmed[0] = true;
            }
        });
        // Runs queued main-thread work so the dialog is shown and laid out before
        // ShadowDialog.getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hall Lights", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.dialog_simple_listview)).getChildCount());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is drained again after the click so any posted listener call has run before
        // the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
    }
}
