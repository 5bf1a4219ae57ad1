/*
 * Feeds a GridView with TitledImage cells, each showing a title and an image resource. Cell views
 * are inflated once and recycled through a GridViewHolder kept in the view's tag. Every bound cell
 * is sized so that colNumber cells stack to the grid's current height. setItems swaps the backing
 * list and refreshes, while setColNumber only stores the count, which takes effect on the next
 * getView.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.entity.TitledImage;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    private ArrayList<TitledImage> arrayList;
    /**
     * Divisor for each cell's height in getView; zero makes that integer division throw
     * ArithmeticException.
     */
    private int colNumber;
    private GridView gridView;

    public GridViewAdapter(int colNumber, ArrayList<TitledImage> arrayList, GridView gridView) {

        this.colNumber = colNumber;
        this.arrayList = arrayList;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot, not an item, once setItems swaps
        // the list.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        GridViewHolder gridViewHolder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_view_home, null);
            gridViewHolder = new GridViewHolder();
            gridViewHolder.tvLabel = view.findViewById(R.id.tv_grid);
            gridViewHolder.ivIcon = view.findViewById(R.id.iv_grid);
            view.setTag(gridViewHolder);
        } else {
            gridViewHolder = (GridViewHolder) view.getTag();
        }
        // Height is reset on every bind, recycled views included. A 900 px grid with colNumber 3
        // gives 300 px cells, and before layout getHeight() is 0, so cells start at height 0.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, gridView.getHeight() / colNumber));
        gridViewHolder.tvLabel.setText(arrayList.get(position).getTitle());
        gridViewHolder.ivIcon.setImageResource(arrayList.get(position).getImageId());
        return view;
    }

    /**
     * 加载数据
     *
     * @param datas      具体的数据
     */
    public void setItems(ArrayList<TitledImage> datas) {
        // The list is stored by reference, so later changes the caller makes to it show on the
        // next refresh.
        this.arrayList = datas;
        notifyDataSetChanged();
    }

    public void setColNumber(int colNumber) {
        this.colNumber = colNumber;
    }

    //定义ViewHolder
    class GridViewHolder {
        TextView tvLabel;
        ImageView ivIcon;
    }
}
