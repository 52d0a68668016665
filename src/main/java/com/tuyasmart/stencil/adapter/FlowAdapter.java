/*
 * Base adapter for a flow of item views: it keeps a copy of the items and asks a subclass for a
 * holder for each one. getView creates the holder, attaches a click handler that reports the item,
 * then calls updateUI. Subclasses can size items against mParentWidth, which setParentWidth keeps
 * current.
 */
package com.tuyasmart.stencil.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the item views of a FlowLayout: one holder per item, bound with updateUI, and item
 * clicks reported with the item.
 */
public abstract class FlowAdapter extends BaseAdapter {
    /**
     * Starts at 0 until the parent's width is reported; subclasses read it when sizing items.
     */
    protected int mParentWidth;
    private final List<Object> mData = new ArrayList<>();
    private OnSceneItemClickListener mOnItemClickListener;

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * Items are sized against this width, so a new width rebinds them.
     */
    public void setParentWidth(int parentWidth) {
        // Rebinds only on a real change, so reporting the same width again triggers no refresh.
        if (mParentWidth != parentWidth) {
            mParentWidth = parentWidth;
            notifyDataSetChanged();
        }
    }

    public void updateData(List data) {
        // Copies the given items, so later changes to the caller's list are not seen; a null list
        // makes addAll throw.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnSceneItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Object item = getItem(position);
        // convertView is ignored: every call builds a new holder and view, and each gets its own
        // click handler.
        ViewHolder holder = onCreateViewHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are dropped.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item);
                }
            }
        });
        holder.updateUI(item);
        return holder.itemView;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        protected abstract void updateUI(Object bean);
    }

    public interface OnSceneItemClickListener {
        void onItemClick(View view, Object obj);
    }
}
