/*
 * Shows a list of MsgBean appointment messages in a RecyclerView, each row with time, title and
 * info text plus refuse and receive buttons. The adapter itself is the click listener for every
 * row view and both buttons. onBindViewHolder stores the row position as each view's tag, and
 * onClick reads that tag back and passes the view, a ViewName and the position to the listener
 * given through setOnItemClickListener. Clicks that arrive while no listener is set are dropped.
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

public class AppoimentAdapter extends RecyclerView.Adapter<AppoimentAdapter.MyViewHolder> implements View.OnClickListener {
    private Context context;
    private List<MsgBean> list;
    private View inflater;

    public AppoimentAdapter(Context context, List<MsgBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_appoiment, parent, false);

        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvTime.setText(list.get(position).getTime());
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvInfo.setText(list.get(position).getInfo());

        // Tags must be set on every bind, because a recycled holder keeps the tags of the row it
        // showed before, and onClick takes the tag as the current position.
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
        // Clicks from tvRefuse, tvReceive and the row all arrive here, and the listener tells them
        // apart by the view passed along. Only a view whose id is recyclerViewMsg is reported as
        // PRACTISE.
        int position = (Integer) v.getTag();
        if (mOnItemClickListener != null) {
            if (v.getId() == R.id.recyclerViewMsg) {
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
        TextView tvRefuse;
        TextView tvReceive;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvInfo = (TextView) itemView.findViewById(R.id.tvInfo);
            tvRefuse = (TextView) itemView.findViewById(R.id.tvRefuse);
            tvReceive = (TextView) itemView.findViewById(R.id.tvReceive);

            // Listeners are attached once, when the holder is created. The position comes from the
            // tag, so nothing needs to be re-registered on bind.
            itemView.setOnClickListener(AppoimentAdapter.this);
            tvRefuse.setOnClickListener(AppoimentAdapter.this);
            tvReceive.setOnClickListener(AppoimentAdapter.this);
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
