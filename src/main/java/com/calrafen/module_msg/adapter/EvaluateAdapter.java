/*
 * Shows EvaluateResult.DataBean entries in item_evlauate_driver rows. Each row has a title, a
 * message, an optional server time and an evaluate button. Each bind attaches a fresh listener to
 * the evaluate button, which reports the bound position as ITEM to the listener set through
 * setOnItemClickListener. updateList swaps in a new list and redraws every row. The adapter's own
 * onClick maps a view's tag and id to the same callback.
 */
package com.calrafen.module_msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_msg.R;
import com.seldenia.base.bean.EvaluateResult;

import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.MyViewHolder> implements View.OnClickListener {
    private List<EvaluateResult.DataBean> list;
    private Context context;
    private View inflater;
    private OnItemClickListener mOnItemClickListener;

    public enum ViewName {
        ITEM,
        PRACTISE
    }

    public EvaluateAdapter(Context context, List<EvaluateResult.DataBean> mTitles) {
        this.context = context;
        list = mTitles;
    }

    /**
     * Replaces the reference rather than merging, and notifyDataSetChanged rebinds every visible
     * row, so positions now index the new list.
     */
    public void updateList (List<EvaluateResult.DataBean> listnew) {
        this.list=listnew;
        notifyDataSetChanged();
    }
    @Override
    public EvaluateAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_evlauate_driver, parent, false);
        return new EvaluateAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(EvaluateAdapter.MyViewHolder holder, final int position) {
        EvaluateResult.DataBean dataBean=list.get(position);
        holder.tvTitleRemindDriver.setText(dataBean.getMindBody());
        holder.tvInfoRemindDriver.setText(dataBean.getMsg());
        // TextUtils.isEmpty treats both null and the empty string as empty. INVISIBLE hides the
        // time but keeps its space, so the title and message do not shift.
        if (TextUtils.isEmpty( dataBean.serverTime)) {
            holder.tvTimeRemindDriver.setVisibility(View.INVISIBLE);
        } else {
            holder.tvTimeRemindDriver.setVisibility(View.VISIBLE);
            holder.tvTimeRemindDriver.setText(dataBean.serverTime);

        }
        // A new listener per bind captures this bind's position, so a recycled holder reports the
        // row it now shows rather than an earlier one.
        holder.tvEvaluateRemindDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view,ViewName.ITEM,position);
            }
        });
        // The tag mirrors the position for code that reads it through getTag, as onClick does.
        holder.tvEvaluateRemindDriver.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
       int position = (int) v.getTag();
            if (mOnItemClickListener != null) {

                // A view whose id equals recyclerViewEva is reported as PRACTISE; any other
                // clicked view is reported as ITEM.
                if ((v.getId() == R.id.recyclerViewEva)) {
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
                } else {
                    mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
                }

            }

    }


    public void setOnItemClickListener(EvaluateAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        //点击事件对应的回调函数
        void onItemClick(View view, EvaluateAdapter.ViewName viewName, int position);

        void onItemLongClick(View view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTimeRemindDriver;
        TextView tvTitleRemindDriver;
        TextView tvInfoRemindDriver;
        TextView tvEvaluateRemindDriver;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTimeRemindDriver = itemView.findViewById(R.id.tvTimeRemindDriver);
            tvTitleRemindDriver = itemView.findViewById(R.id.tvTitleRemindDriver);
            tvInfoRemindDriver = itemView.findViewById(R.id.tvInfoRemindDriver);
            tvEvaluateRemindDriver = itemView.findViewById(R.id.tvEvaluateRemindDriver);
        }
    }
}
