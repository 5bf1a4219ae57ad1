/*
 * Feeds one-line LabelItem chips that show a ChooseInfo name, drawing a chip as selected when its
 * choose flag is set. The flag lives on the ChooseInfo objects themselves. reset, setSingleChoose
 * and setMultiChoose rewrite it and then redraw every item.
 */
package com.calrafen.module_main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seldenia.base.bean.ChooseInfo;
import com.seldenia.base.widget.LabelItem;

import java.util.List;

public class ChooseGvAdapter extends BaseAdapter {


    private List<ChooseInfo> dataList;

    public ChooseGvAdapter(List<ChooseInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but the other methods read dataList directly and need
        // a non-null list.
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

    public void reset() {
        for (ChooseInfo chooseInfo : dataList) {
            chooseInfo.setChoose(false);
        }
        notifyDataSetChanged();
    }

    public void setSingleChoose(int index) {
        for (int i = 0; i < dataList.size(); i++) {
            // Sets only the item at index and clears all others. An index outside 0..size-1, such
            // as -1, clears every item.
            dataList.get(i).setChoose(i == index);
        }
        notifyDataSetChanged();
    }

    public void setMultiChoose(int index) {
        ChooseInfo chooseInfo = dataList.get(index);
        // Toggles only this item and leaves the others as they are, so several items can be chosen
        // at once.
        chooseInfo.setChoose(!chooseInfo.isChoose());
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;

        // A new LabelItem is created only when there is no view to recycle. The holder is stored
        // in the view's tag, so recycled views reuse it without another cast.
        if (view == null) {
            holder = new ViewHolder();
            view = new LabelItem(viewGroup.getContext());
            holder.labelItem = (LabelItem) view;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final ChooseInfo chooseInfo = dataList.get(i);
        holder.labelItem.setMaxLines(1);
        holder.labelItem.setEllipsize(TextUtils.TruncateAt.END);
        holder.labelItem.setText(chooseInfo.getName());
        holder.labelItem.setSelectedOwner(chooseInfo.isChoose());

        return view;
    }
    private static class ViewHolder {
        private LabelItem labelItem;
    }

}
