/*
 * Binds each bound-user record to a row that shows its mobile number and a selection marker, and
 * keeps a single selection across the list. Tapping a row's content area marks that position as
 * selected, clears the flag on every other item in the shared list, and then passes the tapped
 * item to the listener. The click handler only changes the data, so the marker follows once the
 * row is bound again. setOnItemClickListener must be called before any row is tapped, because the
 * handler calls the listener without a check.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.view.View;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.beanpo.UserBindDataPO;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class VehicleAdapter extends SuperBaseAdapter<UserBindDataPO> {

    Context context;
    /**
     * This is the same list given to the base adapter, so the click handler changes the select
     * flags on the very items being shown.
     */
    List<UserBindDataPO> userBindDataPOList;

    public VehicleAdapter(Context context, List<UserBindDataPO> userBindDataPOList) {
        super(context, userBindDataPOList);
        this.context = context;
        this.userBindDataPOList = userBindDataPOList;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBindDataPO item, final int position) {
        // Both branches set visibility, so a reused row never keeps a marker from an item it
        // showed earlier.
        if (item.isSelect()) {
            holder.setVisible(R.id.iv_select, true);
        } else {
            holder.setVisible(R.id.iv_select,false);
        }

        holder.setText(R.id.tv_phone, item.getMobile());
        holder.setOnClickListener(R.id.ln_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three items and position 1 tapped, items 0 and 2 are set false and
                // item 1 is set true, leaving exactly one selected.
                for (int i = 0; i < userBindDataPOList.size(); i++) {
                    if (position == i) {
                        userBindDataPOList.get(i).setSelect(true);
                    } else {
                        userBindDataPOList.get(i).setSelect(false);
                    }
                }

                onItemClickListener.clickView(item);
            }
        });

    }


    @Override
    protected int getItemViewLayoutId(int position, UserBindDataPO item) {
        // Every row uses the same layout, whatever its position or item.
        return R.layout.item_vehiclle_layout;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {

        void clickView(UserBindDataPO userBindDataPO);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
