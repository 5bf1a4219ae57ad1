/*
 * Renders MyQuestion items into the item_question layout through SuperBaseAdapter, which receives
 * the list from the constructor and calls convert for each row. Each row shows the content, the
 * status name, and a time text that TimeUtil.getSpaceTime builds from createTime.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.MyQuestion;
import com.elnorex.SHMechanics.util.TimeUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class QuestionAdapter extends SuperBaseAdapter<MyQuestion> {

    public QuestionAdapter(Context context, List<MyQuestion> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyQuestion item, int position) {
        holder.setText(R.id.tv_title, item.content)
                .setText(R.id.tv_type, item.quesStatusName)
                .setText(R.id.tv_date, TimeUtil.getSpaceTime(item.createTime));
    }

    @Override
    protected int getItemViewLayoutId(int position, MyQuestion item) {
        return R.layout.item_question;
    }
}
