/*
 * Renders a list of BindCarBean rows with SuperBaseAdapter, showing each bean's icon, type and
 * description plus a tv_add button. The button's text and background depend on isAdd(). A tap on
 * that button is passed, with the bean and its position, to the listener registered through
 * setOnItemClickLisentner.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.view.View;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.BindCarBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class BindCarTypeAdapter extends SuperBaseAdapter<BindCarBean> {
    /**
     * The click handler in convert calls this directly, so it must be set before any tv_add button
     * is tapped.
     */
    public OnItemClickLisentner onItemClickLisentner;

    public BindCarTypeAdapter(Context context, List<BindCarBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final BindCarBean bindCarBean, final int i) {
        // Text and background flip together: when isAdd() is true the row shows "已认证" on plain
        // white, otherwise "添加" on the rounded blue drawable.
        baseViewHolder.setImageResource(R.id.iv_icon, bindCarBean.getIcon())
                .setText(R.id.tv_type, bindCarBean.getType())
                .setText(R.id.tv_add, bindCarBean.isAdd() ? "已认证" : "添加")
                .setBackgroundResource(R.id.tv_add, bindCarBean.isAdd() ? R.color.white : R.drawable.bg_blue_radius50)
                .setText(R.id.tv_desc, bindCarBean.getDesc());

        // A new listener is attached on every bind, so a recycled view reports the bean and
        // position it shows now, not the ones it was first bound to.
        baseViewHolder.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickLisentner.setOnItemClick(bindCarBean, i);
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int i, BindCarBean bindCarBean) {
        // Every row uses the same layout, whatever its position or bean.
        return R.layout.item_bindcar_layout;
    }

    public void setOnItemClickLisentner(OnItemClickLisentner onItemClickLisentner) {
        this.onItemClickLisentner = onItemClickLisentner;
    }

    public interface OnItemClickLisentner {
        void setOnItemClick(BindCarBean bean, int postion);

    }


}
