/*
 * Lists cars by engine number in item_carlist rows and reports row taps, with the tapped position,
 * to an optional listener. The list given to the constructor is the only data source, and no
 * method replaces it.
 */
package com.calrafen.module_comments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_comments.R;
import com.calrafen.module_comments.bean.CarInfoBean;

import java.util.List;

/**
 * RecyclerView适配器
 */
public class CarAdapter extends RecyclerView.Adapter<CarAdapter.MyViewHolder  > {
    private Context context;
    private View inflater;
    private List<CarInfoBean> list;
    /**
     * Stays null until setOnItemClickListener is called, and row taps before then do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public CarAdapter(Context context, List<CarInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //布局
        inflater = LayoutInflater.from(context).inflate(R.layout.item_carlist, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(CarAdapter.MyViewHolder holder, int position) {
        holder.tvEngineNumber.setText(list.get(position).getEngineNumber());
        // A new listener is set on every bind, so a recycled row reports the position it was last
        // bound to, not the one it showed before.
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, position);
            }
        });
    }

    //存在几条数据
    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEngineNumber ;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvEngineNumber = itemView.findViewById(R.id.tvEngineNumber);

        }
    }

    /**
     * Can be called at any time, since each tap reads the field when it happens rather than at
     * bind time.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /*item中所有控件的点击时间的监听
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and the position captured when that row was bound.
         */
        void onItemClick(View view, int position);
    }

}
