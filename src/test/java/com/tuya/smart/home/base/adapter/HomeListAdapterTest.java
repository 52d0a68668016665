/*
 * Robolectric test of HomeListAdapter's card binding. bind builds one HomeItemUIBean, hands it to
 * updateData as a single-item list and binds position 0 into a holder created on the first call.
 * Later calls therefore rebind the same views, as a recycled row would be. shown turns the
 * visibility of six child views into a six-letter string. The test compares those strings and the
 * flow's child count for online, trip-out, offline and scene cards.
 */
package com.tuya.smart.home.base.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.home.MatchActivity;
import com.tuya.smart.home.base.bean.HomeItemDeviceUiBean;
import com.tuya.smart.home.base.bean.HomeItemSceneUiBean;
import com.tuya.smart.home.base.bean.HomeItemUIBean;
import com.tuyasmart.stencil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeListAdapterTest {

    private HomeListAdapter adapter;
    private HomeListAdapter.HomeItemViewHolder holder;

    /** Binds the card to the one holder, as a recycled row is bound again. */
    private View bind(String id, boolean online, List<HomeItemDeviceUiBean> tiles, List<HomeItemSceneUiBean> scenes) {
        if (holder == null) {
            Activity activity = Robolectric.setupActivity(MatchActivity.class);
            RecyclerView parent = new RecyclerView(activity);
            parent.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new HomeListAdapter(activity);
            // View type 0 is used for every card here.
            holder = adapter.createViewHolder(parent, 0);
        }
        HomeItemUIBean card = new HomeItemUIBean();
        card.setId(id);
        card.setOnline(online);
        // Only an id ending in "-trip" sets the trip-out flag, so "dev-3-trip" is the one card
        // with it.
        card.setNeedTripOut(id.endsWith("-trip"));
        card.setDeviceUiBeanList(tiles);
        card.setSceneUiBeanList(scenes);
        adapter.updateData(Collections.singletonList(card));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    /** Whether the status, the mask, the flow, the more button, the trip-out and the tip show: "V" shown, "-" gone. */
    private static String shown(View card) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.tv_status, R.id.v_item_mask, R.id.fbl_home_content, R.id.iv_more, R.id.iv_trip_out, R.id.iv_tip}) {
            shown.append(card.findViewById(id).getVisibility() == View.VISIBLE ? 'V' : '-');
        }
        return shown.toString();
    }

    @Test
    public void bindsOnlineOfflineAndSceneCards() {
        List<HomeItemDeviceUiBean> tiles = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            HomeItemDeviceUiBean tile = new HomeItemDeviceUiBean();
            tile.setIconFontContent("&#x2600;");
            tiles.add(tile);
        }
        View online = bind("dev-1", true, tiles, null);
        // An online card with two tiles shows only the flow and the tip, and the flow holds one
        // child per tile.
        assertEquals("--V--V", shown(online));
        assertEquals(2, ((ViewGroup) online.findViewById(R.id.fbl_home_content)).getChildCount());
        View tripOut = bind("dev-3-trip", true, tiles.subList(0, 1), null);
        // Rebinding the same holder with the trip-out flag swaps the tip for the trip-out icon,
        // and the flow drops to one child. Binding must therefore reset what the previous card
        // set.
        assertEquals("--V-V-", shown(tripOut));
        assertEquals(1, ((ViewGroup) tripOut.findViewById(R.id.fbl_home_content)).getChildCount());
        // An offline card shows its status and mask and hides the flow, and null tiles are
        // accepted.
        assertEquals("VV---V", shown(bind("dev-2", false, null, null)));

        List<HomeItemSceneUiBean> scenes = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            HomeItemSceneUiBean scene = new HomeItemSceneUiBean();
            scene.setName("Scene " + i);
            scenes.add(scene);
        }
        View scene = bind("scene-", true, null, scenes);
        // A scene card with six scenes shows the more button, and the flow keeps four children,
        // the last being "Scene 3". Only the first four scenes are drawn.
        assertEquals("--VV-V", shown(scene));
        ViewGroup flow = scene.findViewById(R.id.fbl_home_content);
        assertEquals(4, flow.getChildCount());
        assertEquals("Scene 3", ((TextView) flow.getChildAt(3)).getText().toString());
    }
}
