/*
 * Renders ResumeCenterBean items into the item_resume_manager layout through SuperBaseAdapter,
 * which receives the list from the constructor and calls convert for each row to fill the name,
 * salary range and job type.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.ResumeCenterBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ResumeCenterAdapter extends SuperBaseAdapter<ResumeCenterBean> {

    public ResumeCenterAdapter(Context context, List<ResumeCenterBean> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ResumeCenterBean item, int position) {
        holder.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_salary, item.minSalary + "k-" + item.maxSalary + "k")
                .setText(R.id.tv_nature, item.jobType);
    }

    @Override
    protected int getItemViewLayoutId(int position, ResumeCenterBean item) {
        return R.layout.item_resume_manager;
    }
}
