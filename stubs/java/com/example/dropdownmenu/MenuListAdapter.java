// Stand-in for the dropdownmenu library (com.example.dropdownmenu, not served): a list of names
// with one checked row.
package com.example.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import java.util.List;

/**
 * Rows are plain TextViews, the checked row drawn in a highlight colour and the others dark grey;
 * setData also clears the check.
 */
public class MenuListAdapter extends BaseAdapter {
    private final Context context;
    private List<String> list;
    private int checkItemPosition = -1;

    public MenuListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /** Shows another list of names, none checked. */
    public void setData(List<String> list) {
        this.list = list == null ? new java.util.ArrayList<>() : list;
        checkItemPosition = -1;
        notifyDataSetChanged();
    }

    public void setChecked(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public int getChecked() {
        return checkItemPosition;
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
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(40, 30, 40, 30);
        view.setText(list.get(position));
        view.setTextColor(position == checkItemPosition ? Color.rgb(0xfd, 0x5b, 0x20) : Color.DKGRAY);
        return view;
    }
}
