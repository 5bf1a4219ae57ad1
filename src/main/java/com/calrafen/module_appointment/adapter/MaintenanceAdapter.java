/*
 * Binds a list of maintenance appointment records into RecyclerView rows inflated from
 * item_mainten, one record per row. The list reference given to the constructor or to updateList
 * is read directly by getItemCount and onBindViewHolder, so it must be non-null. Each bind fills
 * the row's texts from the record. It then uses the record's status and appraisal flag to pick the
 * status color, the rating area, the reason row and the appraise button. Taps on the appraise
 * button go to the listener set through setOnItemClickListener, with the row position and its
 * record.
 */
package com.calrafen.module_appointment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_appointment.R;
import com.seldenia.base.bean.GetCarListAppointmentResult;
import com.seldenia.base.widget.StarBar;

import java.util.List;
import java.util.Locale;

public class MaintenanceAdapter extends RecyclerView.Adapter<MaintenanceAdapter.MyViewHolder> {

    private View inflater;
    private Context context;
    private List<GetCarListAppointmentResult.DataBean> list;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The listener is read at click time, so it may be set after rows are already bound; with none
     * set, taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, GetCarListAppointmentResult.DataBean value);
    }

    /**
     * Keeps the given list by reference, so later changes to it show once the adapter is notified.
     */
    public MaintenanceAdapter(Context applicationContext, List<GetCarListAppointmentResult.DataBean> recordList2) {
        context = applicationContext;
        list = recordList2;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_mainten, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(inflater);
        return holder;
    }

    /**
     * Swaps in the new list reference and redraws every row; no diff is computed.
     */
    public void updateList(List<GetCarListAppointmentResult.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // Any exception in this block is printed and the remaining steps for the row are
            // skipped.
            final GetCarListAppointmentResult.DataBean dataBean = list.get(position);
            holder.tvTag.setText("维");
            holder.tvName.setText(dataBean.getMaintainShopName());
            holder.tvConfirm.setText(dataBean.getStatusText());
            // Each line joins a resource label with the record value; Java string concatenation
            // turns a null value into the text null.
            holder.tvTime.setText(context.getResources().getString(R.string.bookTime) + dataBean.getBookingTime());
            holder.tvDemand.setText(context.getResources().getString(R.string.demand) + dataBean.getServiceRequireText());
            holder.tvCarNumber.setText(context.getResources().getString(R.string.carNumber) + dataBean.getLicensePlateNumber());
            holder.tvCarBrand.setText(context.getResources().getString(R.string.brandCarType) + dataBean.carType);
            // Status 2 gets the green color; every other status gets grey.
            if (dataBean.getStatus() == 2) {
                holder.tvConfirm.setTextColor(holder.tvConfirm.getResources().getColor(R.color.c_52D75E));
            } else {
                holder.tvConfirm.setTextColor(holder.tvConfirm.getResources().getColor(R.color.cl_ccc));
            }
            // The appraise button needs both an appraisal flag of 1 and status 2; either one alone
            // hides it.
            if (dataBean.getIsAppraise() == 1 && dataBean.getStatus() == 2) {
                holder.tv_isAppraise.setVisibility(View.VISIBLE);
            } else {
                holder.tv_isAppraise.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(dataBean.reason)) {
                holder.tv_reason.setVisibility(View.VISIBLE);
                holder.tv_reason.setText("拒绝原因：" + dataBean.reason);
            } else {
                holder.tv_reason.setVisibility(View.GONE);
            }

            if (dataBean.getIsAppraise() == 1) {
                holder.starBar.setVisibility(View.VISIBLE);
                holder.tvScore.setVisibility(View.VISIBLE);
                // The grade is stored in tenths: a grade of 45 becomes 4.5, formatted as "4.5".
                // Locale.US keeps the dot as the decimal separator, which Float.parseFloat needs
                // to read the value back for the star bar.
                String format = String.format(Locale.US, "%.1f", dataBean.getBookApraGrade() / 10.0);
                holder.starBar.setStarMark(Float.parseFloat(format));
                holder.tvScore.setText(format);
            } else {
                holder.starBar.setVisibility(View.GONE);
                holder.tvScore.setVisibility(View.GONE);
            }

            // The listener captures the position and record of this bind, so a tap reports the
            // values from the last time the row was bound.
            holder.tv_isAppraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position, dataBean);
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null; an empty list shows no rows.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        TextView tvName;
        TextView tvConfirm;
        TextView tvTime;
        TextView tvDemand;
        TextView tvCarNumber;
        TextView tvCarBrand;
        TextView tv_reason;
        TextView tv_isAppraise;
        StarBar starBar;
        TextView tvScore;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTag = (TextView) itemView.findViewById(R.id.tvTag);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvConfirm = (TextView) itemView.findViewById(R.id.tvConfirm);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvDemand = (TextView) itemView.findViewById(R.id.tvDemand);
            tvCarNumber = (TextView) itemView.findViewById(R.id.tvCarNumber);
            tvCarBrand = (TextView) itemView.findViewById(R.id.tvCarBrand);
            tv_reason = (TextView) itemView.findViewById(R.id.tv_reason);
            tv_isAppraise = (TextView) itemView.findViewById(R.id.tv_isAppraise);
            starBar = (StarBar) itemView.findViewById(R.id.starBar);
            tvScore = (TextView) itemView.findViewById(R.id.tvScore);
        }
    }
}
