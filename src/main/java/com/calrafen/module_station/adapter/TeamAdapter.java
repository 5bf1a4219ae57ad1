/*
 * Adapter for the technician team list over item_m_station_team. convert binds no fields, so each
 * row shows the layout as inflated.
 */
package com.calrafen.module_station.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrafen.module_station.R;
import com.seldenia.base.bean.TechnicianData;

/**
 * 团队信息
 */
public class TeamAdapter extends BaseQuickAdapter<TechnicianData.DataDTO, BaseViewHolder> {
    public TeamAdapter() {
        super(R.layout.item_m_station_team);
    }

    @Override
    protected void convert(BaseViewHolder holder, TechnicianData.DataDTO item) {

    }
}
