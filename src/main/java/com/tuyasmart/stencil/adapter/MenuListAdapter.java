/*
 * Lists menu rows using the platform's two-line layout, showing each MenuBean's title above its
 * subtitle and reusing recycled row views.
 */
package com.tuyasmart.stencil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * Rows of title and subtitle, one per MenuBean.
 */
public class MenuListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Holds the caller's list itself; setData replaces it without notifying, so the caller must
     * call notifyDataSetChanged afterwards.
     */
    private ArrayList<MenuBean> data;

    public MenuListAdapter(Context context, ArrayList<MenuBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setData(ArrayList<MenuBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MenuBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; simple_list_item_2 contains text1 and
        // text2. The subtitle is a CharSequence, so any styling spans are kept.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getSubTitle());
        return view;
    }
}
