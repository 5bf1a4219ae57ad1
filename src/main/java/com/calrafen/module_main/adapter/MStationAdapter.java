/*
 * Fills one item_m_station row for each maintenance shop record: logo, name, score as text and as
 * stars, business hours, address, chain marker, credit grade, distance and two tag rows. The
 * record stores its score ten times larger than the shown value, so both score outputs divide by
 * 10. Distance is left blank when the stored location is the literal "0.0"/"0.0" or when the shop
 * is more than 200 away. The first tag row holds fixed and classify labels, and the second lists
 * the shop's maintenance items.
 */
package com.calrafen.module_main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrafen.module_main.R;
import com.seldenia.base.bean.MaintenanceResult;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.widget.StarBar;
import com.module.basemvvm.widget.CreditGradeView;
import com.module.basemvvm.widget.MyFlexBoxLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MStationAdapter extends BaseQuickAdapter<MaintenanceResult.DataDTO.DataListDTO, BaseViewHolder> {

    public MStationAdapter() {
        super(R.layout.item_m_station);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintenanceResult.DataDTO.DataListDTO item) {
        Glide.with(getContext())
                .load(item.getMaintainShopHeaderImgUrl())
                .into(((ImageView) helper.getView(R.id.ivLogo)));
        // US symbols keep the decimal separator a dot, because Float.parseFloat at the star bar
        // needs it; "#.#" drops a trailing zero, so score 45 gives "4.5" and score 40 gives "4".
        DecimalFormat decimalFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        double score = item.getScore();
        String formatScore = decimalFormat.format(score / 10.0);
        double gradeScore = Double.valueOf(item.getScore());
        String distance;
        // The location is compared as strings, and only when both coordinates equal "0.0" is it
        // treated as unknown, which blanks the distance.
        if (Infos.getLatitude().equals("0.0") && Infos.getLongitude().equals("0.0")) {
            distance = "";
            helper.setText(R.id.tvDistance, distance);
        } else {
            // Exactly 200 is still shown; only larger values are blanked.
            if (item.getDistance() > 200) {
                distance = "";
                helper.setText(R.id.tvDistance, distance);
            } else {
                // This formatter uses the device locale's separator, which is fine because its
                // output is only displayed, never parsed; 12.34 becomes "12.3km".
                decimalFormat = new DecimalFormat("#.#");
                distance = String.format(Locale.getDefault(), "%skm", decimalFormat.format(item.getDistance()));
                helper.setText(R.id.tvDistance, distance);
            }
        }
        // The score text uses plain double division, so 40 shows "4.0" even though the star value
        // is 4; the chain label stays visible only when isChain is exactly 1.
        helper
                .setText(R.id.tvName, item.getShopName())
                .setText(R.id.tvScore, gradeScore / 10 + "")
                .setText(R.id.tvTime, String.format(Locale.getDefault(), "营业时间：%s-%s", item.getBusinessTimeFrom(), item.getBusinessTimeTo()))
                .setText(R.id.tvAddress, item.getComopanyAddress())
                .setGone(R.id.tvChain,item.getIsChain() != 1);
        StarBar starBar = helper.getView(R.id.starBar);
        starBar.setStarMark(Float.parseFloat(formatScore));
        CreditGradeView creditGradeView = helper.getView(R.id.mCreditGradeView);
        creditGradeView.setData(item.getGrade());
        MyFlexBoxLayout flexBoxLayout = helper.getView(R.id.storeFlowLayout);
        List<MyFlexBoxLayout.Item> list = new ArrayList<>();
        // Tags are added in a fixed order of sincerity, then classify text, then 4S, and setData
        // receives the list even when it is empty.
        if (item.getIsSincerity() == 1) {
            list.add(new MyFlexBoxLayout.Item("全国诚信", MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.Orange));
        }

        if (!TextUtils.isEmpty(item.getBusinessClassifyText())) {
            list.add(new MyFlexBoxLayout.Item(item.getBusinessClassifyText(), MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.Orange));
        }

        // getIs4S is a boxed value that can be null, so it is checked before comparing to avoid an
        // unboxing exception.
        if (item.getIs4S() != null && item.getIs4S() == 1) {
            list.add(new MyFlexBoxLayout.Item("4S", MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.Orange));
        }
        flexBoxLayout.setData(list);
        MyFlexBoxLayout businessFlowLayout = helper.getView(R.id.businessFlowLayout);
        List<MaintenanceResult.DataDTO.DataListDTO.MaintainItemsDTO> maintainItems = item.getMaintainItems();
        // A null or empty list hides the row; items with empty text are skipped, so the row can be
        // visible yet show no tags.
        if (maintainItems != null && maintainItems.size() > 0) {
            businessFlowLayout.setVisibility(View.VISIBLE);
            List<MyFlexBoxLayout.Item> itemList = new ArrayList<>();
            for (MaintenanceResult.DataDTO.DataListDTO.MaintainItemsDTO maintainItemsDTO : maintainItems) {
                if (!TextUtils.isEmpty(maintainItemsDTO.getText())) {
                    itemList.add(new MyFlexBoxLayout.Item(maintainItemsDTO.getText(), MyFlexBoxLayout.TextColor.Black, MyFlexBoxLayout.BackgroundColor.GrayALL));
                }
            }
            businessFlowLayout.setData(itemList);
        } else {
            businessFlowLayout.setVisibility(View.GONE);
        }
    }

}
