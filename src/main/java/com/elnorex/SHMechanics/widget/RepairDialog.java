/*
 * Shows a sheet at the bottom of the screen describing one repair company from a CorpBean: its
 * photo, rating, contact details and distance from the user, plus buttons that act on that
 * company. The constructor inflates the layout, binds the annotated views with ButterKnife and
 * creates a MyDialog. show(corpBean, lat, lon) must then be called to fill the views, attach new
 * click handlers that use the given bean, and display the sheet. The location icon opens MyDialog
 * with the company's coordinates, one button reports the company to the OnEvaluateClickListener,
 * and two others start DoorActivity or ServiceActivity with the company's id.
 */
package com.elnorex.SHMechanics.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.component.ImageLoader;
import com.elnorex.SHMechanics.model.bean.CorpBean;
import com.elnorex.SHMechanics.ui.repair.DoorActivity;
import com.elnorex.SHMechanics.ui.repair.ServiceActivity;
import com.elnorex.SHMechanics.util.SPUtil;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RepairDialog extends Dialog {

    /**
     * Used to build and start the intents attached in show.
     */
    private Context context;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_star)
    MaterialRatingBar rbStar;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.ll_door)
    TextView ll_door;
    @BindView(R.id.ll_rewuest)
    TextView ll_rewuest;
    @BindView(R.id.ll_service)
    TextView ll_service;
    private CorpBean mCorpBean;
    private OnEvaluateClickListener onEvaluateClickListener;
    private MyDialog dialog;

    public RepairDialog(Context context) {
        super(context, R.style.photoDialog);
        this.context = context;
        this.setContentView(R.layout.dialog_repair);
        // Binding must follow setContentView, because the bound ids are looked up in the installed
        // layout. Any missing id fails here.
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Disabled so that the rating bar only displays the score and ignores touches.
        rbStar.setEnabled(false);
        dialog = new MyDialog(context);

    }

    public void show(final CorpBean corpBean, double latitude1, double longtitude1) {
        mCorpBean = corpBean;
        tvTitle.setText(mCorpBean.corp_name);
        // A null or empty front_photo clears the image, so the photo of a company shown earlier
        // does not stay on screen.
        if (!(mCorpBean.front_photo == null || TextUtils.isEmpty(mCorpBean.front_photo))) {
            ImageLoader.loadAll(App.getInstance(), mCorpBean.front_photo, ivPhoto);
        } else {
            ivPhoto.setImageDrawable(null);
        }
        // This branch runs when star_level is non-null and score is non-empty. score must then
        // parse as a float, or parseFloat throws NumberFormatException. Otherwise the bar resets
        // to 0 and the score text is cleared.
        if (!(mCorpBean.star_level == null || TextUtils.isEmpty(mCorpBean.score))) {
            rbStar.setRating(Float.parseFloat(mCorpBean.score));
            tv_score.setText("综合评分：" + mCorpBean.score);
        } else {
            rbStar.setRating(0);
            tv_score.setText("");
        }
        tvLevel.setText(mCorpBean.credit_year);
        double distanse = 0.0;
        // If either coordinate is null the distance stays 0.0. A coordinate string that does not
        // parse as a double throws NumberFormatException.
        if (corpBean.latitude != null && corpBean.longitude != null) {
            double latitude2 = Double.parseDouble(corpBean.latitude);
            double longtitude2 = Double.parseDouble(corpBean.longitude);
            distanse = getDistanse(latitude1, longtitude1, latitude2, longtitude2);
        }
        tvDistance.setText(SPUtil.FormatString(distanse + "", 2) + "km");
        tvTel.setText(mCorpBean.link_tel);
        tvAddress.setText(mCorpBean.corp_add);
        tvManage.setText(mCorpBean.companybusinessscope);
        tvBrand.setText(mCorpBean.magor_brands);

        // Each call to show replaces these listeners, so taps act on the bean passed in most
        // recently.
        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show(mCorpBean.latitude,mCorpBean.longitude);
            }
        });

        ll_rewuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEvaluateClickListener != null) {
                    // The tap is skipped when no evaluate listener is set, and the dialog stays
                    // open in either case.
                    onEvaluateClickListener.onEvaluate(corpBean.corpId, corpBean.corp_name);
                }

            }
        });
        ll_door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, DoorActivity.class);
                // Both intents carry the company id under bundle_id, and only the service intent
                // also adds the name under bundle_extra.
                intent.putExtra("bundle_id", corpBean.corpId);
                context.startActivity(intent);
            }
        });

        ll_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ServiceActivity.class);
                intent.putExtra("bundle_id", corpBean.corpId);
                intent.putExtra("bundle_extra", corpBean.corp_name);
                context.startActivity(intent);
            }
        });



        show();
    }

    public void setOnEvaluateClickListener(OnEvaluateClickListener onEvaluateClickListener) {
        this.onEvaluateClickListener = onEvaluateClickListener;
    }

    /**
     * Computes the great-circle distance in kilometres by the spherical law of cosines, after
     * converting the degree inputs to radians. The cosine sum is clamped to [-1, 1] because
     * rounding can push it just past 1 for equal or very close points, where acos would return
     * NaN. Example: (0, 0) to (0, 1) gives cos(1°) ≈ 0.99985, acos ≈ 0.017453 rad, and times
     * 6371.004 that is ≈ 111.19 km.
     */
    private double getDistanse(double latitude1, double longtitude1, double latitude2, double longtitude2) {
        double lat1 = (Math.PI / 180) * latitude1;
        double lat2 = (Math.PI / 180) * latitude2;

        double lon1 = (Math.PI / 180) * longtitude1;
        double lon2 = (Math.PI / 180) * longtitude2;

        double R = 6371.004;
        //利用反余弦计算两个经纬度之间的距离
        return Math.acos(Math.max(-1.0, Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)))) * R;
    }


    public interface OnEvaluateClickListener {

        void onEvaluate(int corpId,String corpName);


    }
}
