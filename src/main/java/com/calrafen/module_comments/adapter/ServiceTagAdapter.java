/*
 * Shows selectable service tags from ConfigInfo entries. A selected tag gets the bg_ff81sb15sol
 * background with white text, and an unselected tag gets bg_d4d4d415 with cl_333 text. Row taps go
 * to the listener's onItemClick(view, position). The adapter never changes isSelected itself, so
 * restyling needs the list's values changed and the rows rebound, for example through updateList.
 */
package com.calrafen.module_comments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_comments.R;
import com.seldenia.base.bean.ConfigInfo;

import java.util.List;

/**
 * RecyclerView适配器
 */
public class ServiceTagAdapter extends RecyclerView.Adapter<ServiceTagAdapter.MyViewHolder> implements View.OnClickListener {
    private Context context;
    private View inflater;
    private List<ConfigInfo> list ;
    private ServiceTagAdapter.OnItemClickListener mOnItemClickListener;

    public ServiceTagAdapter(Context context, List<ConfigInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ServiceTagAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //布局
        inflater = LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
        return new ServiceTagAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(ServiceTagAdapter.MyViewHolder holder, int position) {
        holder.tvServiceTag.setText(list.get(position).getText());
        // Both branches set the background and the text color because a recycled holder keeps the
        // previous row's style.
        if (list.get(position).isSelected()) {
            holder.tvServiceTag.setBackgroundResource(R.drawable.bg_ff81sb15sol);
            holder.tvServiceTag.setTextColor(ContextCompat.getColor(context, R.color.cl_white));
        }else {
            holder.tvServiceTag.setBackgroundResource(R.drawable.bg_d4d4d415);
            holder.tvServiceTag.setTextColor(ContextCompat.getColor(context, R.color.cl_333));
        }
        // Replaces the adapter listener that MyViewHolder set on itemView, so row taps are sent as
        // onItemClick(view, position), and only once a listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    //存在几条数据
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Expects an Integer tag on the clicked view. It reports PRACTISE for a view with id
        // recyclerViewRe and ITEM for any other.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            if (v.getId() == R.id.recyclerViewRe) {
                mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
            } else {
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }
        }
    }

    public enum ViewName {
        ITEM, PRACTISE
    }
    //更新数据
    public void updateList(List<ConfigInfo> list) {
        // Swaps the list and rebinds every row, which redraws each tag's selected or unselected
        // style.
        this.list = list;
        notifyDataSetChanged();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvServiceTag ;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvServiceTag = itemView.findViewById(R.id.tvServiceTag);
            itemView.setOnClickListener(ServiceTagAdapter.this);
        }
    }

    public void setOnItemClickListener(ServiceTagAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /*item中所有控件的点击时间的监听
     */
    public interface OnItemClickListener {
        /**
         * The position-only overload is used by row taps from onBindViewHolder; the ViewName
         * overload is used by onClick.
         */
        void onItemClick(View view, int position);
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view);
    }

}
