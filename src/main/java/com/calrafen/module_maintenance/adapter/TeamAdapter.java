/*
 * Binds technician entries to rows of a quick-adapter list, loading each avatar with Glide and
 * showing the name and position text.
 */
package com.calrafen.module_maintenance.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrafen.module_maintenance.R;
import com.seldenia.base.bean.TechnicianData;

public class TeamAdapter extends BaseQuickAdapter<TechnicianData.DataDTO, BaseViewHolder> {
    public TeamAdapter() {
        super(R.layout.item_maintenance_team);
    }

    @Override
    protected void convert(BaseViewHolder holder, TechnicianData.DataDTO data) {
        Glide.with(getContext()).load(data.getHeadImageUrl()).into((ImageView) holder.getView(R.id.ivPicture));

        // The shop-owner field is set to an empty string on every bind, so a recycled row keeps no
        // text from an earlier entry.
        holder.setText(R.id.tvName, data.getName())
                .setText(R.id.tvShopOwner, "")
                .setText(R.id.tvLevel, data.getPositionText());
    }
}
