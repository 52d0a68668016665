/*
 * Shows a point's choices as single-choice rows, each labelled by its OperateBean's key and
 * checked by the bean's own flag. Taps go to the listener, and the adapter never changes the flags
 * itself. A tap therefore shows as checked only after the beans are updated and updateData is
 * called. getChooseBean returns the first checked bean, or null if none is checked.
 */
package com.tuya.smart.scene.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.tuyasmart.stencil.bean.OperateBean;

import java.util.List;

/**
 * The choices of a point, the chosen one checked.
 */
public class OperateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<OperateBean> data;
    private OnItemClickListener listener;

    public OperateAdapter(Context context, List<OperateBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateData(List<OperateBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public OperateBean getChooseBean() {
        for (OperateBean bean : data) {
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform's single-choice row layout has a CheckedTextView as its root, which
        // onBindViewHolder relies on when it casts itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OperateBean bean = data.get(position);
        CheckedTextView view = (CheckedTextView) holder.itemView;
        // String.valueOf lets keys of any type show as text; a null key shows as "null".
        view.setText(String.valueOf(bean.getKey()));
        view.setChecked(bean.isChecked());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before rows can be tapped, since each tap calls it
                // directly.
                listener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(OperateBean operateBean);
    }
}
