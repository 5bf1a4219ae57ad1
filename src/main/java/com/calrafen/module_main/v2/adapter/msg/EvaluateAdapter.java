/*
 * Shows evaluation reminders from EvaluateResult.DataBean in a RecyclerView, each row with a
 * title, a message, an optional server time and an evaluate button. updateList swaps the whole
 * list and redraws every row. Only the evaluate button gets a click handler: onBindViewHolder
 * gives it an anonymous listener that reports ViewName.ITEM and the row position to the listener
 * from setOnItemClickListener. That listener has to be set before rows are shown.
 */
package com.calrafen.module_main.v2.adapter.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.seldenia.base.bean.EvaluateResult;

import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.MyViewHolder> implements View.OnClickListener {
    private Context context;
    private List<EvaluateResult.DataBean> list;
    private View inflater;

    public EvaluateAdapter(Context context, List<EvaluateResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference instead of copying it, then notifyDataSetChanged rebinds all
     * visible rows. Later changes the caller makes to the same list show only after another
     * notify.
     */
    public  void updateList(List<EvaluateResult.DataBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_evlauate_driver, parent, false);

        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        EvaluateResult.DataBean dataBean = list.get(position);
        holder.tvTitleRemindDriver.setText(dataBean.getMindBody());
        holder.tvInfoRemindDriver.setText(dataBean.getMsg());
        // INVISIBLE rather than GONE keeps the time's space in the layout, so rows with and
        // without a server time line up the same. The else branch must restore VISIBLE because a
        // recycled holder may come from a hidden row.
        if (TextUtils.isEmpty(dataBean.serverTime)) {
            holder.tvTimeRemindDriver.setVisibility(View.INVISIBLE);
        } else {
            holder.tvTimeRemindDriver.setVisibility(View.VISIBLE);
            holder.tvTimeRemindDriver.setText(dataBean.serverTime);
        }
        // A new listener is set on every bind and replaces the one from the row this holder showed
        // before, so the captured position matches the current row.
        holder.tvEvaluateRemindDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }
        });
        holder.tvEvaluateRemindDriver.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (mOnItemClickListener != null) {
            if (v.getId() == R.id.recyclerViewEva) {
                mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
            } else {
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTimeRemindDriver;
        TextView tvTitleRemindDriver;
        TextView tvInfoRemindDriver;
        TextView tvEvaluateRemindDriver;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTimeRemindDriver = (TextView) itemView.findViewById(R.id.tvTimeRemindDriver);
            tvTitleRemindDriver = (TextView) itemView.findViewById(R.id.tvTitleRemindDriver);
            tvInfoRemindDriver = (TextView) itemView.findViewById(R.id.tvInfoRemindDriver);
            tvEvaluateRemindDriver = (TextView) itemView.findViewById(R.id.tvEvaluateRemindDriver);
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
