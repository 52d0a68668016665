/*
 * Shows cities in a RecyclerView, one platform text row per PlaceFacadeBean showing its city name.
 * When a row is tapped, the adapter passes that row's bean to the listener. The caller supplies
 * both the list and the listener.
 */
package com.tuya.smart.scene.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities to choose from.
 */
public class PlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<PlaceFacadeBean> data = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public PlaceAdapter(Context context) {
        this.context = context;
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Keeps the caller's list as given and signals no change, so the caller must notify the
     * adapter afterwards; the list must not be null.
     */
    public void setData(List<PlaceFacadeBean> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty subclass; the root view of
        // simple_list_item_1 is a TextView, which the cast in onBindViewHolder relies on.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PlaceFacadeBean bean = data.get(position);
        ((TextView) holder.itemView).setText(bean.getCity());
        // Set again on every bind so a reused row reports the bean of its current position; a
        // listener must be set before any row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(PlaceFacadeBean bean);
    }
}
