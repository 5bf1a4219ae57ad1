/*
 * Backs a spinner-style list of strings. The row at selectPosition is drawn in the app's global
 * colour and every other row in a second colour. setSelectPosition moves the highlight and redraws
 * the list. Rows are reused through a holder stored in each view's tag.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public class SingleChoiceAdapter extends BaseAdapter {

    private String[] data;
    /**
     * A value outside 0 to length-1, such as -1, matches no position, so no row is highlighted.
     */
    private int selectPosition;

    public SingleChoiceAdapter(String[] data, int selectPosition) {
        this.data = data;
        this.selectPosition = selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class SpinnerViewHolder {
        TextView textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder viewHolder;
        // A new view has its holder stored as the tag. A reused view returns that holder from the
        // tag, which skips the findViewById lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_listview_spinner_item, parent, false);
            viewHolder = new SpinnerViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.etclibrary_tv_listview_spinner_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpinnerViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(data[position]);
        // Colour is set in both branches on every bind because a reused view would otherwise keep
        // the colour of the row it showed before.
        if (position == selectPosition) {
            viewHolder.textView.setTextColor(ContextCompat.getColor(viewHolder.textView.getContext(), R.color.app_sdk_global_color));
        } else {
            viewHolder.textView.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        }
        return convertView;
    }

}
