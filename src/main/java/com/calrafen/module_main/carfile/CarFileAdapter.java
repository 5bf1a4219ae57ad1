/*
 * Shows a user's cars in a RecyclerView, one item_carfile row per GetCarListResult.DataBean, with
 * logo, plate number, default marker, audit status, binding-type icon, mileage and registration
 * date. The list is held by reference and replaced as a whole through updateList. Each row has two
 * click targets that report to one optional listener, tagged with a ViewName so the caller can
 * tell the set-default button from a tap on the whole row.
 */
package com.calrafen.module_main.carfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrafen.module_main.R;
import com.seldenia.base.bean.GetCarListResult;

import java.math.BigDecimal;
import java.util.List;

public class CarFileAdapter extends RecyclerView.Adapter<CarFileAdapter.MyViewHolder> {
    private List<GetCarListResult.DataBean> list;
    private Context context;
    private View inflater;

    public CarFileAdapter(Context context, List<GetCarListResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_carfile, parent, false);
        return new MyViewHolder(inflater);
    }

    /**
     * Swaps in a new list and redraws everything; pass a non-null list, since getItemCount calls
     * size on it.
     */
    public void updateList(List<GetCarListResult.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getLogoUrl()).into(holder.iv_car);
        holder.tv_license_plate.setText(list.get(position).getLicensePlateNumber());
        // Exactly one of the default label and the set-default button is visible per row, chosen
        // by isDefault == 1.
        if (list.get(position).getIsDefault() == 1) {
            holder.tvDefault.setVisibility(View.VISIBLE);
            holder.tvSetDefault.setVisibility(View.GONE);
        } else {
            holder.tvDefault.setVisibility(View.GONE);
            holder.tvSetDefault.setVisibility(View.VISIBLE);
        }
        // Made visible first so a recycled row hidden by an earlier bind shows again. Status 1, 2
        // and 3 map to the under-review, approved and failed strings, and any other value hides
        // the label.
        holder.tvFindingsOfAudit.setVisibility(View.VISIBLE);
        if (list.get(position).getStatus() == 1) {
            holder.tvFindingsOfAudit.setText(context.getResources().getString(R.string.underReview));
        }
        else if (list.get(position).getStatus() == 2) {
            holder.tvFindingsOfAudit.setText(context.getResources().getString(R.string.approved));
        }
        else if (list.get(position).getStatus() == 3) {
            holder.tvFindingsOfAudit.setText(context.getResources().getString(R.string.auditFailure));
        }
        else
            holder.tvFindingsOfAudit.setVisibility(View.GONE);

        //1: 个人, 2: 企业
        if(list.get(position).getBindType() == 1)
            holder.ivCarType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_geren));
        else if(list.get(position).getBindType() == 2)
            holder.ivCarType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_qiye));

        // String.format with a BigDecimal rounds half-up to one decimal in the default locale,
        // e.g. a mileage of 12345.67 shows as "里程:12345.7km".
        BigDecimal number = BigDecimal.valueOf(list.get(position).getMileage());
        holder.tvMileage.setText("里程:"+String.format("%.1f", number)+"km");

        // A null registration date shows a fixed not-set text instead.
        if(list.get(position).getOnLicensePlateDate() != null)
            holder.tvDateOfRegistration.setText("上牌日期:"+list.get(position).getOnLicensePlateDate());
        else
            holder.tvDateOfRegistration.setText("上牌日期: 未设置");

        // Both listeners pass the position captured at this bind and do nothing while no listener
        // is registered.
        holder.tvSetDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, ViewName.ITEM, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's child views once per inflated layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_car;
        TextView tv_license_plate;
        TextView tvDefault;
        TextView tvFindingsOfAudit;
        TextView tvMileage;
        TextView tvDateOfRegistration;
        TextView tvSetDefault;
        ImageView ivCarType;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_car = itemView.findViewById(R.id.iv_car);
            tv_license_plate = itemView.findViewById(R.id.tv_license_plate);
            tvDefault = itemView.findViewById(R.id.tvDefault);
            tvFindingsOfAudit = itemView.findViewById(R.id.tvFindingsOfAudit);
            tvMileage = itemView.findViewById(R.id.tvMileage);
            tvDateOfRegistration = itemView.findViewById(R.id.tvDateOfRegistration);
            tvSetDefault = itemView.findViewById(R.id.tvSetDefault);
            ivCarType = itemView.findViewById(R.id.ivCarType);
        }
    }

    /**
     * Tags which view produced a click: ITEM for the set-default button, PRACTISE for the whole
     * row.
     */
    public enum ViewName {
        ITEM, PRACTISE
    }

    /**
     * The adapter itself calls only onItemClick; onItemLongClick is left to implementers.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName id, int position);

        void onItemLongClick(View view);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
