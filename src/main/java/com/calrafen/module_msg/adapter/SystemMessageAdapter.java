/*
 * Binds system messages to item_msg rows in a RecyclerView, showing each entry's formatted publish
 * time, title and message text. Messages longer than 72 characters are shown cut short and get an
 * expand/collapse control, while shorter ones hide that control. When the control is tapped, the
 * row's current state is read back from its own label text. The adapter-wide isOpen field only
 * records the result of the most recent tap.
 */
package com.calrafen.module_msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_msg.R;
import com.seldenia.base.bean.SystemMessageResults;
import com.seldenia.base.util.DateUtil;

import java.util.ArrayList;

/**
 * 系统消息Adapter
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.MyViewHolder>{
    /**
     * Holds the most recently inflated row view and is overwritten on every onCreateViewHolder
     * call.
     */
    private View inflater;
    /**
     * Kept by reference, so getItemCount and every bind read whatever the caller's list holds at
     * that moment.
     */
    private ArrayList<SystemMessageResults.DataBean> list;
    private Context context;
    private boolean isOpen = false;
    public SystemMessageAdapter(Context context, ArrayList<SystemMessageResults.DataBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_msg,parent,false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The publish time is concatenated with an empty string so DateUtil receives it as a
        // string.
        holder.tvTime.setText(DateUtil.stampToTimeMills(list.get(position).getPublishTime()+""));
        holder.tvTitle.setText(list.get(position).getTitle());
        // For example, a 100-character message shows its first 72 characters plus "...", so 75
        // characters appear, with the expand label and icon visible.
        if(list.get(position).getMsg().length()>72){
            holder.tvOpen.setVisibility(View.VISIBLE);
            holder.ivOpen.setVisibility(View.VISIBLE);
            holder.tvInfo.setText(list.get(position).getMsg().substring(0,72)+"...");
            holder.tvOpen.setText("展开");
            holder.ivOpen.setBackgroundResource(R.drawable.ic_open);
        }else {
            // Holders are recycled, so these views must be hidden again here, or a short message
            // could keep the control left over from a long one.
            holder.tvOpen.setVisibility(View.GONE);
            holder.ivOpen.setVisibility(View.GONE);
            holder.tvInfo.setText(list.get(position).getMsg());
        }
        // The listener is set again on every bind so it captures this holder and the current
        // position.
        holder.llOpen.setOnClickListener(view -> {
            // A "收起" label means the row is currently expanded, so it collapses. Any other label,
            // such as the "展开" set at bind time, makes the row expand to the full message.
            isOpen = "收起".contentEquals(holder.tvOpen.getText());
            if(!isOpen){
                holder.tvInfo.setText(list.get(position).getMsg());
                holder.tvOpen.setText("收起");
                holder.ivOpen.setBackgroundResource(R.drawable.ic_put);
                isOpen = true;
            }else {
                holder.tvInfo.setText(list.get(position).getMsg().substring(0,72)+"...");
                holder.tvOpen.setText("展开");
                holder.ivOpen.setBackgroundResource(R.drawable.ic_open);
                isOpen = false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvTime,tvTitle,tvInfo,tvOpen;
        ImageView ivOpen;
        LinearLayout llOpen;
        /**
         * Looks up the row's views once per inflated row so that binds reuse them instead of
         * searching the layout again.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvInfo = itemView.findViewById(R.id.tvInfo);
            tvOpen = itemView.findViewById(R.id.tvOpen);
            ivOpen = itemView.findViewById(R.id.ivOpen);
            llOpen = itemView.findViewById(R.id.llOpen);
        }
    }
}
