/*
 * Renders ResumeWhoBean items into the item_resume_who layout through SuperBaseAdapter, which
 * calls convert for each row. The tv_name view shows industry and tv_background shows
 * postRequirement, next to the company, time and salary range.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.ResumeWhoBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ResumeWhoAdapter extends SuperBaseAdapter<ResumeWhoBean> {

    public ResumeWhoAdapter(Context context, List<ResumeWhoBean> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ResumeWhoBean item, int position) {
        holder.setText(R.id.tv_company, item.corpName)
                .setText(R.id.tv_name, item.industry)
                .setText(R.id.tv_date, item.time)
                .setText(R.id.tv_background, item.postRequirement)
                .setText(R.id.tv_salary, item.minSalary + "k-" + item.maxSalary + "k");
    }

    @Override
    protected int getItemViewLayoutId(int position, ResumeWhoBean item) {
        return R.layout.item_resume_who;
    }
}
