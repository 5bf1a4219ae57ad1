/*
 * Lists MsgBean messages that can be evaluated, showing time, title and info in each row along
 * with an evaluate button. The adapter is the click listener for both the row and the button.
 * onBindViewHolder records the position as their tag, and onClick hands the view, a ViewName and
 * the position to the listener set through setOnItemClickListener, ignoring clicks while none is
 * set.
 */
package com.calrafen.module_main.v2.adapter.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.calrafen.module_main.bean.msg.MsgBean;

import java.util.List;

public class EvaluateDriverAdapter extends RecyclerView.Adapter<EvaluateDriverAdapter.MyViewHolder> implements View.OnClickListener {
    private Context context;
    private List<MsgBean> list;
    private View inflater;

    public EvaluateDriverAdapter(Context context, List<MsgBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_evlauate, parent, false);

        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvTime.setText(list.get(position).getTime());
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvInfo.setText(list.get(position).getInfo());


        // Only tvEvaluate and the row get a tag, matching the two views registered in
        // MyViewHolder. A click on a view without a tag would make the Integer cast in onClick
        // fail.
        holder.tvEvaluate.setTag(position);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (mOnItemClickListener != null) {
            // The row and the evaluate button both go to the ITEM branch unless their id equals
            // recyclerViewEva, so the receiving listener compares the passed view to know which
            // one was tapped.
            if (v.getId() == R.id.recyclerViewEva) {
                mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
            } else {
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvTitle;
        TextView tvInfo;
        TextView tvEvaluate;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvInfo = (TextView) itemView.findViewById(R.id.tvInfo);
            tvEvaluate = (TextView) itemView.findViewById(R.id.tvEvaluate);

            // Registered once per holder; later binds only refresh the tags.
            itemView.setOnClickListener(EvaluateDriverAdapter.this);
            tvEvaluate.setOnClickListener(EvaluateDriverAdapter.this);
        }
    }

    public enum ViewName {
        ITEM, PRACTISE
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
