/*
 * Shows the work items of a record detail, one row each with the item name and its working hours
 * followed by "小时". Data comes from the constructor or from updateList and is read by position in
 * onBindViewHolder. Rows have no click handling.
 */
package com.calrafen.module_comments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_comments.R;
import com.seldenia.base.bean.GetRecordDetailResult;

import java.util.List;

/**
 * RecyclerView适配器
 */
public class ProgectAdapter extends RecyclerView.Adapter<ProgectAdapter.MyViewHolder> {
    private Context context;
    private View inflater;
    private List<GetRecordDetailResult.RecordItemBean> list;

    public ProgectAdapter(Context context, List<GetRecordDetailResult.RecordItemBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ProgectAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //布局
        inflater = LayoutInflater.from(context).inflate(R.layout.item_progect, parent, false);
        return new ProgectAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(ProgectAdapter.MyViewHolder holder, int position) {
        holder.tvEntryNameValue.setText(list.get(position).getName());
        // Appending the unit makes a String, so 2 hours shows as "2小时". The label views
        // tvEntryName and tvEntryHour keep their text from the layout.
        holder.tvEntryHourValue.setText(list.get(position).getWorkingHours()+"小时");


    }

    //存在几条数据
    @Override
    public int getItemCount() {
        return list.size();
    }

    //更新数据
    public void updateList(List<GetRecordDetailResult.RecordItemBean> list) {
        // Swaps in the new list and rebinds all rows; the list must be non-null because
        // getItemCount calls size on it.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the four row views, found once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEntryName;
        TextView tvEntryNameValue;
        TextView tvEntryHour;
        TextView tvEntryHourValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvEntryName = itemView.findViewById(R.id.tvEntryName);
            tvEntryNameValue = itemView.findViewById(R.id.tvEntryNameValue);
            tvEntryHour = itemView.findViewById(R.id.tvEntryHour);
            tvEntryHourValue = itemView.findViewById(R.id.tvEntryHourValue);
        }
    }


}
