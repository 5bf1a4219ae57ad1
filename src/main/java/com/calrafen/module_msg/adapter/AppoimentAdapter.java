/*
 * Shows MsgBean entries in item_appoiment rows. Each row has time, title and info text plus refuse
 * and receive buttons, and clicks go to one registered listener. The adapter itself listens to
 * every row and both buttons. onBindViewHolder stores the row position as each of those views'
 * tag, and onClick reads it back to report which item was hit. Until setOnItemClickListener is
 * called, clicks are dropped.
 */
package com.calrafen.module_msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_msg.MsgBean;
import com.calrafen.module_msg.R;

import java.util.List;

public class AppoimentAdapter extends RecyclerView.Adapter<AppoimentAdapter.MyViewHolder> implements View.OnClickListener {
    private List<MsgBean> list;
    private Context context;
    /**
     * Holds the row view inflated most recently; every onCreateViewHolder call overwrites it.
     */
    private View inflater;
    private OnItemClickListener mOnItemClickListener;

    public enum ViewName {
        ITEM,
        PRACTISE
    }

    public AppoimentAdapter(Context context, List<MsgBean> mTitles) {
        this.context = context;
        // Stores the caller's list reference, so later changes to that list show only after the
        // caller notifies the adapter.
        list = mTitles;
    }

    @Override
    public AppoimentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_appoiment, parent, false);
        return new AppoimentAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(AppoimentAdapter.MyViewHolder holder, int position) {
        holder.tvTime.setText(list.get(position).getTime());
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvInfo.setText(list.get(position).getInfo());
        // Tags are rewritten on every bind because holders are recycled: a holder first bound at
        // position 2 and later at 7 must report 7 when tapped.
        holder.tvRefuse.setTag(position);
        holder.tvReceive.setTag(position);
        holder.itemView.setTag(position);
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
            // Refuse, receive and the row itself all arrive here. ViewName only marks a match with
            // recyclerViewMsg, and the listener tells the three views apart through the view it is
            // passed.
            if ((v.getId() == R.id.recyclerViewMsg)) {
                mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
            } else {
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        //点击事件对应的回调函数
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvTitle;
        TextView tvInfo;
        TextView tvRefuse;
        TextView tvReceive;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvInfo = itemView.findViewById(R.id.tvInfo);
            tvRefuse = itemView.findViewById(R.id.tvRefuse);
            tvReceive = itemView.findViewById(R.id.tvReceive);
            // One adapter-wide listener serves every holder, so the view tags are the only per-row
            // state in click handling.
            itemView.setOnClickListener(AppoimentAdapter.this);
            tvRefuse.setOnClickListener(AppoimentAdapter.this);
            tvReceive.setOnClickListener(AppoimentAdapter.this);
        }
    }
}
