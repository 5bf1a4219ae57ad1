/*
 * Binds each UserCouponDataPO to an item_coupon row. The row shows the category, an optional
 * coupon code, the amount, a formatted use time, the corporation name and the use-direction text
 * with paragraph markers removed.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.util.Log;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.UserCouponDataPO;
import com.elnorex.SHMechanics.util.TimeUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class CouponAdapter extends SuperBaseAdapter<UserCouponDataPO> {
    public CouponAdapter(Context context, List<UserCouponDataPO> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserCouponDataPO item, int position) {
        // Removes the literal "<p>" and "</p >" markers. Neither contains regex metacharacters, so
        // replaceAll matches them as written, and any other markup stays in the text. direction
        // must be non-null.
        String useDirection = item.direction.replaceAll("<p>", "").replaceAll("</p >", "");
        Log.i("CouponAdapter", useDirection);
        // tv_seq is blank when coupon is null and otherwise prefixed with "优惠码：". useTime must be
        // a decimal string, or Long.valueOf throws NumberFormatException.
        holder.setText(R.id.tv_category, item.category)
                .setText(R.id.tv_seq, item.coupon == null ? "" : "优惠码：" + item.coupon)
                .setText(R.id.tv_amount, item.amount + "")
                .setText(R.id.tv_date, TimeUtil.getSpaceTime(Long.valueOf(item.useTime)))
                .setText(R.id.tv_corp, item.corpName)
                .setText(R.id.tv_use, useDirection);
    }

    @Override
    protected int getItemViewLayoutId(int position, UserCouponDataPO item) {
        return R.layout.item_coupon;
    }
}
