/*
 * Lists maintenance shops by name in item_article_layout rows and passes row taps, with the
 * bind-time position, to a listener. The layout and view ids come from the base module's R class,
 * not this module's.
 */
package com.calrafen.module_comments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenia.base.R;
import com.seldenia.base.bean.MaintenanceResult;

import java.util.List;

/**
 * RecyclerView适配器
 */
public class SelectShopAdapter extends RecyclerView.Adapter<SelectShopAdapter.MyViewHolder> {
    private Context context;
    private View inflater;
    private List<MaintenanceResult.DataDTO.DataListDTO> list ;
    /**
     * Must be set before any row is tapped, because the click handler calls it without checking
     * for null.
     */
    private OnItemClickListener mOnItemClickListener;

    public SelectShopAdapter(Context context, List<MaintenanceResult.DataDTO.DataListDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public SelectShopAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //布局
        inflater = LayoutInflater.from(context).inflate(R.layout.item_article_layout, parent, false);
        return new SelectShopAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(SelectShopAdapter.MyViewHolder holder, int position) {
        // Reads the row's entry once and uses it for the name text.
        MaintenanceResult.DataDTO.DataListDTO data = list.get(position);
        holder.tvInfo.setText(data.getShopName());
        // A new listener is attached on every bind, so a recycled row reports the position it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });

    }

    //存在几条数据
    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvInfo ;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The id tv_article is also looked up in the base module's R.
            tvInfo = itemView.findViewById(R.id.tv_article);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /*item中所有控件的点击时间的监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
