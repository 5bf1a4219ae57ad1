/*
 * Binds a list of charging-station records to RecyclerView rows, showing each station's name,
 * berth count, first rate value, address and rounded distance. Tapping a row's distance opens a
 * bottom popup that starts driving navigation in Baidu Maps or Gaode Maps. Tapping the row itself
 * forwards the row and its position to a registered item listener. The `address` field is shared
 * between binding and navigation: each navigation callback rewrites it from the tapped item before
 * the URI is built, because after binding it holds the address of whichever row was bound last.
 */
package com.calrafen.module_charge.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_charge.R;
import com.seldenia.base.api.util.PickNumberUtil;
import com.seldenia.base.bean.CarParkChargeResults;
import com.seldenia.base.util.CustomerPopWindow;
import com.seldenia.base.util.GPSUtil;
import com.seldenia.base.util.MapIsInstalled;

import java.util.List;

public class ChargeAdapter extends RecyclerView.Adapter<ChargeAdapter.MyViewHolder> {
    private Context context;
    private List<CarParkChargeResults.DataBean> list;
    /**
     * Holds the row view most recently inflated in onCreateViewHolder.
     */
    private View inflater;
    /**
     * Shared destination name for the navigation URIs. It must be assigned just before
     * goToBaiduMap or goToGaodeMap runs.
     */
    private String address;

    public ChargeAdapter(Context context, List<CarParkChargeResults.DataBean> list)
    {
        this.context=context;
        this.list=list;
    }

    /**
     * Stays null until setOnItemClickListener is called. While it is null, row taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        myViewHolder.tvParkName.setText(list.get(i).getName());
        // Adding an empty string turns the berth value into text, so setText receives text rather
        // than a resource ID.
        myViewHolder.TotalParkChargeNumber.setText(""+list.get(i).getBatteryBerth());
        List<CarParkChargeResults.DataBean.CarChargeDtoListBean> carChargeDtoList = list.get(i).getCarChargeDtoList();
        // Rows are recycled, so the rate is cleared first. Otherwise a station with no rate would
        // keep the previous station's value.
        myViewHolder.tvChargeValue.setText("");
        if(carChargeDtoList!=null&&carChargeDtoList.size()>0){
            // Only the first charge entry's rate description is shown. A null or empty list, or an
            // empty description, leaves the field blank.
            String rateDesc = carChargeDtoList.get(0).getRateDesc();
            if(!TextUtils.isEmpty(rateDesc)){
                myViewHolder.tvChargeValue.setText(""+new PickNumberUtil().getNumber(rateDesc));
            }
        }
        // getAddress must not be null, because trim is called on it directly.
        address = list.get(i).getAddress().trim();
        if(!TextUtils.isEmpty(list.get(i).getTypeText())){
            myViewHolder.tvAddressCharge.setText(list.get(i).getTypeText()+":"+address);
        }else {
            myViewHolder.tvAddressCharge.setText(address);
        }

        // Rounds the distance to two decimals before appending km. For example, 3.14159 becomes
        // 314.159, rounds to 314, then 3.14, giving "3.14km".
        myViewHolder.tvDistanceCharge.setText(Math.round((list.get(i).getDistance() * 100.0))/100.0+"km");

        // The listener captures the position i from bind time, so the popup navigates to the
        // station shown when the row was bound.
        myViewHolder.tvDistanceCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerPopWindow customerPopWindow = new CustomerPopWindow(context, new CustomerPopWindow.OnPopListener() {
                    @Override
                    public void onBaiduMap() {
                        // 导航目的地名称取被点击的这一项
                        address = list.get(i).getAddress().trim();
                        goToBaiduMap(list.get(i).getLatitude(),list.get(i).getLongitude());
                    }

                    @Override
                    public void onGaodeMap() {
                        address = list.get(i).getAddress().trim();
                        goToGaodeMap(list.get(i).getLatitude(),list.get(i).getLongitude());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The popup is anchored to the tapped row's view and shown at the bottom with no
                // offset.
                customerPopWindow.showAtLocation(myViewHolder.itemView, Gravity.BOTTOM,0,0);
            }
        });
        // 点击时如果设置了回调，则通知回调
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v,i);
                }
            }
        });
    }

    /**
     * If the Baidu app is missing, a toast is shown and nothing else happens. Otherwise the
     * latitude and longitude are passed unchanged in a baidumap direction URI. The URI also
     * carries the encoded address as the name, driving mode and this app's package as the source.
     */
    public void goToBaiduMap(double destinationlat,double destinationlon) {
        if(!MapIsInstalled.isInstalled(context,"com.baidu.BaiduMap")){
            Toast.makeText(context,"请先安装百度地图客户端",Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("baidumap://map/direction?destination=latlng:").append(destinationlat+",")
                .append(destinationlon).append("|name:").append(Uri.encode(address))
                .append("&mode=driving&").append("src=").append(context.getPackageName());
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * If the Gaode app is missing, a toast is shown and the method returns. Otherwise it opens
     * Gaode navigation to the converted point, labelled with the encoded address.
     */
    private void goToGaodeMap(double destinationlat,double destinationlon){
        if(!MapIsInstalled.isInstalled(context,"com.autonavi.minimap")){
            Toast.makeText(context,"请先安装高德地图客户端",Toast.LENGTH_SHORT).show();
            return;
        }
        double lat;
        double lon;
        // Coordinates are converted from BD-09 to GCJ-02 before they are sent to Gaode. The
        // returned array holds latitude at index 0 and longitude at index 1.
        double[] doubles = GPSUtil.bd09_To_Gcj02(destinationlat, destinationlon);
        lat = doubles[0];
        lon = doubles[1];
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append(context.getResources().getString(R.string.app_name));
        stringBuffer.append("&lat=").append(lat)
                .append("&lon=").append(lon)
                .append("&poiname="+Uri.encode(address))
                .append("&dev=").append(0)
                .append("&style=").append(2);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        // Restricting the intent to the Gaode package keeps any other app from handling the
        // androidamap URI.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ChargeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
       // attachToRoot is false so the parent only supplies layout parameters, and RecyclerView
       // attaches the row itself.
       inflater = LayoutInflater.from(context).inflate(R.layout.item_park_charge, viewGroup, false);
        return new MyViewHolder(inflater);
    }

    /**
     * Looks up the row's TextViews once, so binding does not have to search the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvParkName;//车位名称
        TextView TotalParkChargeNumber;//车位总数量
        TextView tvParkingAmount;//充电站里面的充电车位数量
        TextView tvAddressCharge;//地址
        TextView tvDistanceCharge;//距离
        TextView tvChargeValue;//充电价值


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvParkName = itemView.findViewById(R.id.tvParkName);
            tvParkingAmount = itemView.findViewById(R.id.tvParkingAmount);
            TotalParkChargeNumber = itemView.findViewById(R.id.TotalParkChargeNumber);
            tvAddressCharge = itemView.findViewById(R.id.tvAddressCharge);
            tvDistanceCharge = itemView.findViewById(R.id.tvDistanceCharge);
            tvChargeValue = itemView.findViewById(R.id.tvChargeValue);
        }
    }
}
