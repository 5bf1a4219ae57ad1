package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.ResumeApplyBean;
import com.elnorex.SHMechanics.util.TimeUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ResumeApplyAdapter extends SuperBaseAdapter<ResumeApplyBean> {

    public ResumeApplyAdapter(Context context, List<ResumeApplyBean> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ResumeApplyBean item, int position) {
        // Salary is shown in thousands: minSalary 5 and maxSalary 8 give "5k-8k". applyTime goes
        // through Long.valueOf before TimeUtil formats it.
        holder.setText(R.id.tv_company, item.corpName)
                .setText(R.id.tv_date, TimeUtil.getSpaceTime(Long.valueOf(item.applyTime)))
                .setText(R.id.tv_background, item.postRequirement)
                .setText(R.id.tv_salary, item.minSalary + "k-" + item.maxSalary + "k")
                .setText(R.id.tv_name, item.postName);
        // idRead picks the read or the unread label. Only the unread branch sets the blue text
        // color.
        if (item.idRead) {
            holder.setText(R.id.tv_read, "已读");
        } else {
            holder.setText(R.id.tv_read, "未读")
                    .setTextColor(R.id.tv_read, Color.parseColor("#4285f4"));
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, ResumeApplyBean item) {
        return R.layout.item_my_application;
    }
}
