/*
 * Renders GetCarListResult.DataBean vehicles in item_selectcar rows. Each row shows the logo
 * loaded by Glide, the plate number, a default badge, a bind-type icon, mileage and registration
 * date. The list is held by reference and replaced as a whole by updateList, which rebinds every
 * row. A tap on a row passes its bound position to the registered OnItemClickListener.
 */
package com.calrafen.module_consultation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrafen.module_consultation.R;
import com.seldenia.base.bean.GetCarListResult;

import java.util.List;

public class SelectCarAdapter extends RecyclerView.Adapter<SelectCarAdapter.MyViewHolder> {
    private Context context;
    private View inflater;
    private List<GetCarListResult.DataBean> list;
    private OnItemClickListener mOnItemClickListener;

    public SelectCarAdapter(Context mContext, List<GetCarListResult.DataBean> mList) {
        this.context = mContext;
        this.list = mList;
    }

    @NonNull
    @Override
    public SelectCarAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_selectcar, viewGroup, false);
        return new SelectCarAdapter.MyViewHolder(inflater);
    }

    public void updateList(List<GetCarListResult.DataBean> mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectCarAdapter.MyViewHolder myViewHolder, final int position) {
        // Glide loads the logo URL asynchronously into the holder's view and replaces any earlier
        // request still targeting that recycled view.
        Glide.with(context).load(list.get(position).getLogoUrl()).into(myViewHolder.iv_car);
        myViewHolder.tv_license_plate.setText(list.get(position).getLicensePlateNumber());
        // Only an isDefault value of exactly 1 shows the badge; every other value hides it.
        if (list.get(position).getIsDefault() == 1) {
            myViewHolder.tvDefault.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tvDefault.setVisibility(View.GONE);
        }
        // A bindType of 1 selects icon_geren and 2 selects icon_qiye. For any other value no
        // drawable is set here, so a recycled row keeps the icon it last showed.
        if (list.get(position).getBindType() == 1) {
            myViewHolder.bindType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_geren));
        } else if (list.get(position).getBindType() == 2) {
            myViewHolder.bindType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_qiye));
        }
        //设置公里数
        myViewHolder.tvMileage.setText("公里数：" + list.get(position).getMileage() + "km");
        //设置车辆注册日期
        String onLicensePlateDate = list.get(position).getOnLicensePlateDate();
        // A length above 9 guarantees at least 10 characters, so substring(0, 10) cannot throw. A
        // 19-character timestamp is cut to its first 10 characters, the date part if it starts in
        // yyyy-MM-dd form. A null or shorter value shows 未设置 instead.
        if (onLicensePlateDate != null && onLicensePlateDate.length() > 9) {
            myViewHolder.tvDateOfRegistration.setText("上牌日期：" + onLicensePlateDate.substring(0, 10));
        }else{
            myViewHolder.tvDateOfRegistration.setText("上牌日期：" + "未设置");
        }

        // A new listener is set on each bind so it carries the current position; RecyclerView
        // replaces the one left by a previous binding.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /*RecyclerView Item点击事件*/
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; null stops row taps from being reported.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Looks up each child view once at creation so rebinding a recycled row is cheap.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_car;
        ImageView bindType;
        TextView tv_license_plate;
        TextView tvDefault;
        TextView tvFindingsOfAudit;
        TextView tvMileage;
        TextView tvDateOfRegistration;
        TextView set_car_status;

        public MyViewHolder(View view) {
            super(view);
            iv_car = view.findViewById(R.id.iv_car);
            bindType = view.findViewById(R.id.bindType);
            tv_license_plate = view.findViewById(R.id.tv_license_plate);
            tvDefault = view.findViewById(R.id.tvDefault);
            tvFindingsOfAudit = view.findViewById(R.id.tvFindingsOfAudit);
            tvMileage = view.findViewById(R.id.tvMileage);
            tvDateOfRegistration = view.findViewById(R.id.tvDateOfRegistration);
            set_car_status = view.findViewById(R.id.set_car_status);
        }
    }
}
