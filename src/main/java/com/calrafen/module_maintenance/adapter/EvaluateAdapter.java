/*
 * Binds review entries to rows of a quick-adapter list, loading the avatar with Glide and filling
 * nickname, date, score, star rating and review text for each entry.
 */
package com.calrafen.module_maintenance.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrafen.module_maintenance.R;
import com.seldenia.base.bean.MaintainAppraiseData;
import com.seldenia.base.util.FormatUtil;
import com.seldenia.base.widget.StarBar;

public class EvaluateAdapter extends BaseQuickAdapter<MaintainAppraiseData.DataDTO, BaseViewHolder> {

    public EvaluateAdapter() {
        super(R.layout.item_maintenance_evaluation);
    }

    @Override
    protected void convert(BaseViewHolder holder, MaintainAppraiseData.DataDTO data) {
        Glide.with(getContext()).load(data.getHeadImageUrl()).into((ImageView) holder.getView(R.id.ivPicture));

        // The brand field is cleared to an empty string, and the date uses the yyyy.MM.dd pattern.
        // The grade is divided by 10 as a float, so a grade of 45 shows as 4.5.
        holder.setText(R.id.tvName, data.getNickname())
                .setText(R.id.tvBrand, "")
                .setText(R.id.tvTime, FormatUtil.formatTimestamp(data.getCreatedTime(), "yyyy.MM.dd"))
                .setText(R.id.tvLevel, data.getGrade()/10f + "")
                .setText(R.id.tvEvaluate, data.getOtherReason());

        // The star bar gets the same grade divided by 10 as the text, so the two always agree.
        StarBar starBar = holder.getView(R.id.starBar);
        starBar.setStarMark(data.getGrade()/10f);
    }
}
