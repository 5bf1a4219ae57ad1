/*
 * Shows a list of PoiInfo places, each row with the place's name and address; a row's id is its
 * position. The list is held by reference, not copied, so whoever changes it must notify the
 * adapter.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.elnorex.SHMechanics.R;

import java.util.List;

/**
 * Search suggestions: each place's name and address.
 */
public class AutoAdapter extends BaseAdapter {
    private final Context context;
    private final List<PoiInfo> list;

    public AutoAdapter(Context context, List<PoiInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and both texts are set on every call, so no value from
        // an earlier place stays on it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_auto, parent, false);
        }
        PoiInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.name);
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(info.address);
        return convertView;
    }
}
