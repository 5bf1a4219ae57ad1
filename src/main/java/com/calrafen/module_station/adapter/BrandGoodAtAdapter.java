/*
 * Shows a list of brand images, where each entry of the supplied list is an image URL. getView
 * inflates a row holding one ImageView, keeps it in a ViewHolder stored as the row's tag so reused
 * rows skip findViewById, and then has Glide load that row's URL into the image.
 */
package com.calrafen.module_station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrafen.module_station.R;

import java.util.List;

public class BrandGoodAtAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<String> dataList;

    public BrandGoodAtAdapter(Context context, List<String> lis) {
        mContext = context;
        dataList = lis;
        layoutInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget shows nothing instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow row order rather than the URL itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params but leaves adding it to the adapter view.
            convertView = layoutInflater.inflate(R.layout.item_m_station_brand_goodat, parent, false);
            viewHolder.ivBrand = convertView.findViewById(R.id.ivBrand);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String url = dataList.get(position);
        // Loading into a reused ImageView replaces any earlier Glide request on it, so a recycled
        // row does not show the previous URL's image late.
        Glide.with(mContext).load(url).into(viewHolder.ivBrand);
        return convertView;
    }

    private class ViewHolder {
        private ImageView ivBrand;
    }
}
