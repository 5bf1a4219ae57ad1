/*
 * Binds repair-shop search results into item_m_station rows. For each shop, convert loads the
 * header image and fills in the name, distance, score, business hours and address. It derives a
 * star rating from the same score and shows the shop grade. It then builds two label lists: status
 * labels for one flex layout, and service-item labels for a second layout that is hidden when the
 * shop has none. Every view is set on each bind, so recycled rows carry nothing over.
 */
package com.calrafen.module_station.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrafen.module_station.R;
import com.seldenia.base.bean.LabelInfo;
import com.seldenia.base.bean.MaintenanceResult;
import com.seldenia.base.widget.ALabelLinearLayout;
import com.seldenia.base.widget.LabelFlexBoxLayout;
import com.seldenia.base.widget.StarBar;
import com.seldenia.base.widget.StoreLabelFlexBoxLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 维修站查询
 */
public class MStationAdapter extends BaseQuickAdapter<MaintenanceResult.DataDTO.DataListDTO, BaseViewHolder> {


    public MStationAdapter() {
        super(R.layout.item_m_station);
    }

    @Override
    protected void convert(BaseViewHolder holder, MaintenanceResult.DataDTO.DataListDTO item) {
        Glide.with(mContext).load(item.getMaintainShopHeaderImgUrl()).into((ImageView) holder.getView(R.id.ivLogo));
        // Locale.US fixes the decimal separator as a dot, so the text parses back with
        // Float.parseFloat below on any device locale; the pattern keeps at most one decimal and
        // drops a trailing zero.
        DecimalFormat decimalFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        // The raw score is on a tenfold scale, so a score of 45 gives 4.5 and a score of 40 gives
        // 4.
        String starMarkText = decimalFormat.format(Double.valueOf(item.getScore()) / 10);
        double score = Double.valueOf(item.getScore());
        // Distance also uses one optional decimal, so 3.26 shows as 3.3km. The score text is plain
        // double concatenation, so 40 shows as 4.0 here while the star text is 4. setGone shows
        // the chain badge only when isChain is 1 and hides it otherwise.
        holder.setText(R.id.tvName, item.getShopName())
                .setText(R.id.tvDistance, String.format(Locale.getDefault(), "%skm", new DecimalFormat("#.#").format(item.getDistance())))
                .setText(R.id.tvScore, score / 10 + "")
                .setText(R.id.tvTime, String.format(Locale.getDefault(), "营业时间：%s-%s", item.getBusinessTimeFrom(), item.getBusinessTimeTo()))
                .setText(R.id.tvAddress, item.getComopanyAddress())
                .setGone(R.id.tvChain, item.getIsChain() == 1);

        StarBar starBar = holder.getView(R.id.starBar);
        starBar.setStarMark(Float.parseFloat(starMarkText));

        // 显示维修站评级
        ALabelLinearLayout letterLayout = holder.getView(R.id.aLabelLayout);
        letterLayout.newLetter(item.getGrade());

        //创建Flex流式布局
        StoreLabelFlexBoxLayout storeFlowLayout = holder.getView(R.id.storeFlowLayout);
        // The order of adding sets the on-screen order: sincerity, business type, 4S, then
        // booking.
        List<LabelInfo> flowDataList = new ArrayList<>();

        if (item.getIsSincerity() == 1) { //是否全国诚信店
            LabelInfo sincer = new LabelInfo();
            sincer.setName("全国诚信");
            sincer.setIsnormal(true);
            flowDataList.add(sincer);
        }

        if (!TextUtils.isEmpty(item.getBusinessClassifyText())) {
            LabelInfo classify = new LabelInfo();
            classify.setName(item.getBusinessClassifyText()); //经营方式
            classify.setIsnormal(true);
            flowDataList.add(classify);
        }

        // is4S is checked for null before the comparison unboxes it.
        if (item.getIs4S() != null && item.getIs4S() == 1) { //是否4S店
            LabelInfo s4 = new LabelInfo();
            s4.setIsnormal(true);
            s4.setName("4S");
            flowDataList.add(s4);
        }

        // The booking label is always added, so the store label list is never empty. It is marked
        // selected when booking is possible, rather than normal like the labels before it.
        boolean canAppointment = item.getIsBooking() == 1; //是否可预约
        LabelInfo booking = new LabelInfo();
        booking.setName(canAppointment ? "可预约" : "不可预约");
        booking.setSelected(canAppointment);

        flowDataList.add(booking);

        storeFlowLayout.setItems(flowDataList);

        //创建Flex流式布局
        LabelFlexBoxLayout businessFlowLayout = holder.getView(R.id.businessFlowLayout);
        businessFlowLayout.setStrokeMode(true);
        List<MaintenanceResult.DataDTO.DataListDTO.MaintainItemsDTO> items = item.getMaintainItems();//维修站服务项目
        List<LabelInfo> dataList = new ArrayList<>();
        // Both branches set visibility, so a recycled row that showed items is hidden again for a
        // shop without any.
        if (items != null && items.size() > 0) {
            businessFlowLayout.setVisibility(View.VISIBLE);
            for (MaintenanceResult.DataDTO.DataListDTO.MaintainItemsDTO bean : items) {
                // Blank item texts are skipped, so if every text is blank the layout stays visible
                // with no labels.
                if (!TextUtils.isEmpty(bean.getText())) {
                    LabelInfo labelInfo = new LabelInfo();
                    labelInfo.setName(bean.getText());
                    dataList.add(labelInfo);
                }
            }
            businessFlowLayout.setItems(dataList);
        } else {
            businessFlowLayout.setVisibility(View.GONE);
        }
    }
}
