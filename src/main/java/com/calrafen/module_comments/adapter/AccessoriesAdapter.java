/*
 * Shows a list of parts, one row each with the part's name, code and quantity, using
 * item_assessories rows. The list comes from the constructor or from updateList, and
 * onBindViewHolder reads it by position. The divider under the last row is hidden. The list must
 * not be null, because getItemCount calls size on it.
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
public class AccessoriesAdapter extends RecyclerView.Adapter<AccessoriesAdapter.MyViewHolder> {
    private Context context;
    /**
     * Holds the most recently inflated row view, and each onCreateViewHolder call overwrites it.
     */
    private View inflater;
    private List<GetRecordDetailResult.PartItemBean> list;

    public AccessoriesAdapter(Context context, List<GetRecordDetailResult.PartItemBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public AccessoriesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //布局
        inflater = LayoutInflater.from(context).inflate(R.layout.item_assessories, parent, false);
        return new AccessoriesAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(AccessoriesAdapter.MyViewHolder holder, int position) {
        holder.tvNameOfAccessoriesValue.setText(list.get(position).getPartName());
        holder.tvNumberOfAccessoriesValue.setText(list.get(position).getPartCode());
        // Appending "" turns the quantity into a String, so setText shows it as text; an int
        // passed on its own would be read as a string resource id.
        holder.tvAmountOfAccessoriesValue.setText(list.get(position).getPartQty()+"");

        // Both branches are needed because a recycled holder may have been the last row and still
        // have its divider gone. For example, with 3 parts only position 2 hides vLineFour.
        if (position == list.size()-1) {
            holder.vLineFour.setVisibility(View.GONE);
        }else {
            holder.vLineFour.setVisibility(View.VISIBLE);
        }

    }

    //存在几条数据
    @Override
    public int getItemCount() {
        return list.size();
    }

    //更新数据
    public void updateList(List<GetRecordDetailResult.PartItemBean> list) {
        // Stores the given list reference, then notifyDataSetChanged rebinds every shown row, so
        // the hidden divider moves to the new last row.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Finds the row's views once per inflated row; only the three value views and the divider are
     * written in onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvNameOfAccessoriesValue;
        TextView tvNumberOfAccessoriesValue;
        TextView tvAmountOfAccessoriesValue;
        TextView tvNameOfAccessories;
        TextView tvNumberOfAccessories;
        TextView tvAmountOfAccessories;
        View vLineFour;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvNameOfAccessories = itemView.findViewById(R.id.tvNameOfAccessories);
            tvNameOfAccessoriesValue = itemView.findViewById(R.id.tvNameOfAccessoriesValue);
            tvNumberOfAccessories = itemView.findViewById(R.id.tvNumberOfAccessories);
            tvNumberOfAccessoriesValue = itemView.findViewById(R.id.tvNumberOfAccessoriesValue);
            tvAmountOfAccessories = itemView.findViewById(R.id.tvAmountOfAccessories);
            tvAmountOfAccessoriesValue = itemView.findViewById(R.id.tvAmountOfAccessoriesValue);
            vLineFour = itemView.findViewById(R.id.vLineFour);
        }
    }

}
