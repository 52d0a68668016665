/*
 * Builds plain text tiles for the scenes of a home card. Each holder's updateUI casts the bound
 * item to HomeItemSceneUiBean, so the adapter's data must hold only that type.
 */
package com.tuya.smart.home.base.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.home.base.bean.HomeItemSceneUiBean;
import com.tuyasmart.stencil.adapter.FlowAdapter;

/**
 * The scene tiles of a home card: each shows the scene's name.
 */
public class HomeSceneAdapter extends FlowAdapter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        // The stencil's mg_10 dimension pads all four sides of every tile.
        int padding = parent.getResources().getDimensionPixelSize(com.tuyasmart.stencil.R.dimen.mg_10);
        textView.setPadding(padding, padding, padding, padding);
        return new ViewHolder(textView) {
            @Override
            protected void updateUI(Object bean) {
                ((TextView) itemView).setText(((HomeItemSceneUiBean) bean).getName());
            }
        };
    }
}
