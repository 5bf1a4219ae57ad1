/*
 * Shows MsgBean entries from the main module's bean package in item_msg rows of time, title and
 * info. A tap on a whole row goes to one registered listener. The adapter itself is the row click
 * listener; onBindViewHolder tags each row with its position and onClick reads that tag back.
 * Clicks made before a listener is set are ignored.
 */
package com.calrafen.module_msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.bean.msg.MsgBean;
import com.calrafen.module_msg.R;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MyViewHolder> implements View.OnClickListener {
    private List<MsgBean> list;
    private Context context;
    private View inflater;
    private OnItemClickListener mOnItemClickListener;

    public enum ViewName {
        ITEM,
        PRACTISE
    }

    public MsgAdapter(Context context, List<MsgBean> mTitles) {
        this.context = context;
        list = mTitles;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call overwrites this field with the newly inflated row before it is wrapped in a
        // holder.
        inflater = LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvTime.setText(list.get(position).getTime());
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvInfo.setText(list.get(position).getInfo());
        // Rewritten on every bind because holders are recycled, so a row tapped after scrolling
        // reports its current position.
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

            // A clicked view whose id equals recyclerViewMsg is reported as PRACTISE, any other as
            // ITEM. Since only the row is registered, the row view's own id decides which.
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


        public MyViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvInfo = itemView.findViewById(R.id.tvInfo);


            // The row view is the only view this holder registers, so every callback from this
            // adapter carries the row as its view.
            itemView.setOnClickListener(MsgAdapter.this);

        }
    }
}
