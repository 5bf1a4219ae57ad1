/*
 * Fills item_maintence rows for a paged shop list that supports load-more through the adapter's
 * load-more module. Logos are loaded with reduced memory use, and shops flagged as anomalous are
 * shown in grayscale with an abnormal badge. The score is formatted once and reused for both the
 * text and the stars, and distance text comes from the shared DataCenter location helper. A
 * missing resource or a bad number during binding is caught and printed, so the row stays partly
 * bound.
 */
package com.calrafen.module_main.adapter;

import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrafen.module_main.R;
import com.seldenia.base.bean.MaintenanceResult;
import com.seldenia.base.widget.StarBar;
import com.module.basemvvm.data.DataCenter;
import com.module.basemvvm.widget.CreditGradeView;
import com.module.basemvvm.widget.MyFlexBoxLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MaintenanceAdapter extends BaseQuickAdapter<MaintenanceResult.DataDTO.DataListDTO, BaseViewHolder> implements LoadMoreModule {

    public MaintenanceAdapter() {
        super(R.layout.item_maintence);
        // Load-more is triggered when 10 items remain before the end, and it is off when the first
        // page does not fill the screen.
        BaseLoadMoreModule mLoadMoreModule = getLoadMoreModule();
        mLoadMoreModule.setPreLoadNumber(10);
        mLoadMoreModule.setEnableLoadMoreIfNotFullPage(false);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintenanceResult.DataDTO.DataListDTO item) {
        try {
            // This load skips Glide's memory cache and prefers RGB_565 decoding, which takes fewer
            // bytes per pixel than ARGB_8888 at the cost of alpha and colour depth.
            Glide.with(getContext())
                    .load(item.getMaintainShopHeaderImgUrl())
                    .skipMemoryCache(true)
                    .apply(new RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565))
                    .into(((ImageView) helper.getView(R.id.ivLogo)));


            // Views are recycled, so both branches must set the color filter and badge visibility;
            // if the else branch did not clear them, a normal shop could keep a previous row's
            // gray look.
            if (item.isAnomalous()) {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 removes all colour, so the logo shows in gray.
                cm.setSaturation(0);// 饱和度为0，以灰色显示
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                ((ImageView) helper.getView(R.id.ivLogo)).setColorFilter(colorMatrixColorFilter);
                helper.getView(R.id.abnormal).setVisibility(View.VISIBLE);

                Glide.with(getContext())
                        .load(R.drawable.icon_abnormal)
                        .skipMemoryCache(true)
                        .apply(new RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565))
                        .into(((ImageView) helper.getView(R.id.abnormal)));
            } else {
                ((ImageView) helper.getView(R.id.ivLogo)).setColorFilter(null);
                helper.getView(R.id.abnormal).setVisibility(View.GONE);
            }

            StarBar starbar = ((StarBar) helper.getView(R.id.starBar));
            // Locale.US with "%.1f" keeps a dot separator for parseFloat and always one decimal,
            // so 45 gives "4.5" and 40 gives "4.0", and the same string appears in tvScore.
            String starMark = String.format(Locale.US, "%.1f", item.getScore() / 10.0);
            starbar.setStarMark(Float.parseFloat(starMark));

            double distance = item.getDistance();
            // The helper decides how the raw distance is worded and whether it is shown; this
            // adapter only passes the number through.
            helper.setText(R.id.tvDistance, DataCenter.Companion.getInstant().location.getDistance(distance));

            // A null start time becomes " - " and a null end time becomes an empty string, so the
            // hours text never contains "null".
            helper
                    .setText(R.id.tvName, item.getShopName())
                    .setText(R.id.tvScore, starMark)
                    .setText(R.id.tvTime, String.format(Locale.getDefault(), "营业时间：%s-%s", item.getBusinessTimeFrom() == null ? " - " : item.getBusinessTimeFrom(), item.getBusinessTimeTo() == null ? "" : item.getBusinessTimeTo()))
                    .setText(R.id.tvAddress, item.getComopanyAddress())
                    .setGone(R.id.tvChain, item.getIsChain() != 1);

            CreditGradeView creditGradeView = helper.getView(R.id.mCreditGradeView);
            creditGradeView.setData(item.getGrade());

            MyFlexBoxLayout flexBoxLayout = helper.getView(R.id.storeFlowLayout);
            List<MyFlexBoxLayout.Item> list = new ArrayList<>();
            // This reads the isSincerity field directly instead of a getter.
            if (item.isSincerity == 1) {
                list.add(new MyFlexBoxLayout.Item("全国诚信", MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.Orange));
            }

            if (!TextUtils.isEmpty(item.getBusinessClassifyText())) {
                list.add(new MyFlexBoxLayout.Item(item.getBusinessClassifyText(), MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.Orange));
            }

            if (item.getIs4S() != null && item.getIs4S() == 1) {
                list.add(new MyFlexBoxLayout.Item("4S", MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.Orange));
            }
            flexBoxLayout.setData(list);

            MyFlexBoxLayout businessFlowLayout = helper.getView(R.id.businessFlowLayout);
            List<MaintenanceResult.DataDTO.DataListDTO.MaintainItemsDTO> maintainItems = item.getMaintainItems();
            // Items with empty text are dropped, so a visible row may end up with no tags.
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

        } catch (Resources.NotFoundException e) {
            // When an exception is caught here, the steps after the failing call are skipped, so
            // the later views in a recycled holder keep the previous row's content.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

}
