/*
 * Bottom-aligned, full-width dialog that shows one CorpBean: name, front photo, address, area,
 * phone and the spherical distance from a point the caller supplies. Views are injected by
 * ButterKnife right after setContentView, and show(CorpBean, lat, lon) fills them before calling
 * Dialog.show(). Tapping the location icon opens a MyDialog, created once in the constructor, with
 * the corp's latitude and longitude strings.
 */
package com.elnorex.SHMechanics.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.component.ImageLoader;
import com.elnorex.SHMechanics.model.bean.CorpBean;
import com.elnorex.SHMechanics.util.SPUtil;

public class DetectDialog extends Dialog {
    String TAG=getClass().getSimpleName();
    private Context context;
    private MyDialog dialog;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_tel)
    TextView tvTel;

    public DetectDialog(Context context) {
        super(context, R.style.photoDialog);
        this.context = context;
        setContentView(R.layout.dialog_detect);
        // Must come after setContentView, because the bindings look up views in the inflated
        // layout.
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);
        // This one MyDialog is reused for every location tap.
        dialog = new MyDialog(context);

    }

    private CorpBean mDetect;

    public void show(CorpBean corpBean,double latitude1,double longtitude1) {
        mDetect = corpBean;
        tvTitle.setText(mDetect.corp_name);
        // The photo path is appended to a fixed host; an empty path loads nothing, so the
        // ImageView keeps whatever it showed before.
        if (mDetect.front_photo != null && !TextUtils.isEmpty(mDetect.front_photo))
            ImageLoader.loadAll(App.getInstance(), "https://www.repair-portal.example" + mDetect.front_photo, ivPhoto);
        // Distance stays 0 when either coordinate string is null; a non-numeric string makes
        // parseDouble throw NumberFormatException.
        double distance=0;
        if(corpBean.latitude!=null&&corpBean.longitude!=null){
            double latitude2=Double.parseDouble(corpBean.latitude);
            double longtitude2=Double.parseDouble(corpBean.longitude);
            distance=getDistanse(latitude1,longtitude1,latitude2,longtitude2);
        }
        // The number is in kilometres because getDistanse multiplies by a radius in kilometres.
        tvDistance.setText(SPUtil.FormatString(""+distance,2) + "km");
        tvTel.setText(mDetect.legal_tel);
        tvAddress.setText(mDetect.corp_add);
        tvArea.setText(mDetect.corp_area);
        // The listener is replaced on every show call and reads mDetect when tapped, so it always
        // uses the latest CorpBean.
        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show(mDetect.latitude,mDetect.longitude);

            }
        });
        show();
    }

    //根据经纬度计算两点间的距离
    private    double getDistanse(double latitude1,double longtitude1,double latitude2,double longtitude2){
        // 地球平均半径（千米）
        double radius=6371.004;
        // Degrees to radians, e.g. 90 becomes PI/2.
        double radLatitude1=Math.PI/180*latitude1;
        double radLatitude2=Math.PI/180*latitude2;
        double radLongtitude1=Math.PI/180*longtitude1;
        double radLongtitude2=Math.PI/180*longtitude2;
        // Spherical law of cosines: cos of the central angle is sin φ1·sin φ2 + cos φ1·cos φ2·cos
        // Δλ. Example: two equator points 1° apart give cos(1°), acos returns 0.017453 rad, and
        // times the radius that is about 111.19 km.
        double cosAngle=
                Math.sin(radLatitude1)*Math.sin(radLatitude2)
                        +
                        Math.cos(radLatitude1)*Math.cos(radLatitude2)
                                *Math.cos(radLongtitude2-radLongtitude1);
        // 浮点误差可能使值略超出[-1, 1]，acos会返回NaN
        cosAngle=Math.max(-1.0,Math.min(1.0,cosAngle));
        // acos gives the central angle in radians, and multiplying by the radius turns it into arc
        // length in kilometres.
        double distance=Math.acos(cosAngle)*radius;
        Log.i(TAG,distance+"---");
        return distance;
    }

}
