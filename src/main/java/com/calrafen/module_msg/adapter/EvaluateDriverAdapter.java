/*
 * Shows MsgBean entries in item_evlauate rows of time, title and info with an evaluate button.
 * Taps on the row or the button go to one registered listener. The adapter listens to both views;
 * onBindViewHolder tags them with the row position, and onClick turns the tag into the reported
 * position. Without a listener set, clicks are ignored.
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

public class EvaluateDriverAdapter extends RecyclerView.Adapter<EvaluateDriverAdapter.MyViewHolder> implements View.OnClickListener {
    private List<MsgBean> list;
    private Context context;
    private View inflater;
    private OnItemClickListener mOnItemClickListener;

    public enum ViewName {
        ITEM,
        PRACTISE
    }

    public EvaluateDriverAdapter(Context context, List<MsgBean> mTitles) {
        this.context = context;
        list = mTitles;
    }

    @Override
    public EvaluateDriverAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_evlauate, parent, false);
        return new EvaluateDriverAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(EvaluateDriverAdapter.MyViewHolder holder, int position) {
        holder.tvTime.setText(list.get(position).getTime());
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvInfo.setText(list.get(position).getInfo());
        // Both tags are refreshed on every bind since holders are reused; a holder moved from row
        // 0 to row 5 must report 5.
        holder.tvEvaluate.setTag(position);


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

            // Only a view whose id equals recyclerViewEva yields PRACTISE. The row and the
            // evaluate button otherwise come through as ITEM, and the listener tells them apart by
            // the view argument.
            if ((v.getId() == R.id.recyclerViewEva)) {
                mOnItemClickListener.onItemClick(v, EvaluateDriverAdapter.ViewName.PRACTISE, position);
            } else {
                mOnItemClickListener.onItemClick(v, EvaluateDriverAdapter.ViewName.ITEM, position);
            }

        }

    }


    public void setOnItemClickListener(EvaluateDriverAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        //点击事件对应的回调函数
        void onItemClick(View view, EvaluateDriverAdapter.ViewName viewName, int position);

        void onItemLongClick(View view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvTitle;
        TextView tvInfo;
        TextView tvEvaluate;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvInfo = itemView.findViewById(R.id.tvInfo);
            tvEvaluate = itemView.findViewById(R.id.tvEvaluate);


            // Listeners are attached once per holder at creation; the position always comes from
            // the tag, never from this constructor.
            itemView.setOnClickListener(EvaluateDriverAdapter.this);
            tvEvaluate.setOnClickListener(EvaluateDriverAdapter.this);
        }
    }
}
