/*
 * Shows Examine entries in the item_message_info layout with a title and a formatted createTime,
 * hiding that layout's tv_date and iv_photo views. A tap on ll_message passes the whole Examine
 * item to an optional listener.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.view.View;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.Examine;
import com.elnorex.SHMechanics.util.TimeUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ExamineAdapter extends SuperBaseAdapter<Examine> {

    private OnItemClickListener onItemClickListener;

    public ExamineAdapter(Context context, List<Examine> datas) {
        super(context, datas);

    }

    @Override
    protected void convert(BaseViewHolder holder, final Examine item, int position) {
        // The relative time goes into tv_type, not tv_date. createTime must be a decimal string
        // for Long.valueOf.
        holder.setText(R.id.tv_title, item.title).setText(R.id.tv_type, TimeUtil.getSpaceTime(Long.valueOf(item.createTime)));
        // Both views are hidden on every bind, so no row of this list shows them.
        holder.setVisible(R.id.tv_date, false);
        holder.setVisible(R.id.iv_photo, false);
        holder.setOnClickListener(R.id.ll_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener has been called.
                if (onItemClickListener != null) {
                    onItemClickListener.onDetail(item);
                }
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, Examine item) {
        return R.layout.item_message_info;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onDetail(Examine item);
    }

}
