/*
 * Binds review entries into item_m_station_evaluation rows through BaseQuickAdapter. convert loads
 * the reviewer's avatar with Glide and fills in the nickname and creation time. Brand, level and
 * review text are set to empty strings.
 */
package com.calrafen.module_station.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrafen.module_station.R;
import com.seldenia.base.bean.MaintainAppraiseData;
import com.seldenia.base.util.FormatUtil;

/**
 * 评价列表
 */
public class EvaluateAdapter extends BaseQuickAdapter<MaintainAppraiseData.DataDTO, BaseViewHolder> {
    public EvaluateAdapter() {
        super(R.layout.item_m_station_evaluation);
    }

    @Override
    protected void convert(BaseViewHolder holder, MaintainAppraiseData.DataDTO item) {
        Glide.with(mContext).load(item.getHeadImageUrl()).into((ImageView) holder.getView(R.id.ivPicture));
        // Writing blank text on every bind clears whatever a recycled row showed before, and the
        // timestamp is rendered in the dot-separated yyyy.MM.dd pattern.
        holder.setText(R.id.tvName, item.getNickname()).setText(R.id.tvBrand, "")
                .setText(R.id.tvTime, FormatUtil.formatTimestamp(item.getCreatedTime(), "yyyy.MM.dd"));
        holder.setText(R.id.tvLevel, "").setText(R.id.tvEvaluate, "");
    }
}
