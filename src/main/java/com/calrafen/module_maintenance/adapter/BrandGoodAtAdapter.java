/*
 * Feeds a list-style AdapterView with one image per entry, passing each string in the supplied
 * list to Glide as the image source for its row. Rows are recycled through a holder kept in the
 * view tag, so inflation and the view lookup happen once per row view rather than on every bind.
 */
package com.calrafen.module_maintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrafen.module_maintenance.R;

import java.util.List;

public class BrandGoodAtAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<String> dataList;
    private Context mContext;

    public BrandGoodAtAdapter(Context ct, List<String> dataList){
        mContext = ct;
        this.dataList = dataList;
        this.layoutInflater = LayoutInflater.from(ct);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the view asks for no positions.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use the row is inflated against the parent for its layout params but not
        // attached, and its ImageView is stored in a new holder on the tag. Recycled rows take
        // that holder back from the tag.
        if (convertView == null) {
            holder  = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_maintenance_brand_goodat, parent, false);
            holder.ivBrand = convertView.findViewById(R.id.ivBrand);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        String brand = dataList.get(position);
        Glide.with(mContext).load(brand).into(holder.ivBrand);
        return convertView;
    }

    private class ViewHolder{
        private ImageView ivBrand;
    }
}
