/*
 * Shows a titled list dialog whose rows come from the caller's RecyclerView adapter, with a single
 * confirm button wired to the caller's listener.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.bluemesh.R;

public class MeshDialogUtils {

    public static void showListDialog(Context context, String title, RecyclerView.Adapter adapter, DialogInterface.OnClickListener dialogClickListener) {
        AlertDialog.Builder builder = DialogBuilderUtils.createBuilder(context);
        builder.setPositiveButton(context.getString(R.string.ty_alert_confirm), dialogClickListener);
        // Inflated with a null parent; the dialog hosts the view through setView, so the layout
        // root's own layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.ty_mesh_dialog_list, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        tvTitle.setText(title);
        RecyclerView rclv = (RecyclerView) view.findViewById(R.id.dialog_simple_listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rclv.setLayoutManager(layoutManager);
        rclv.setAdapter(adapter);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Touching outside the dialog dismisses it without calling the confirm listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
