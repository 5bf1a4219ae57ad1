package com.calrafen.module_main.v2.adapter.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.calrafen.module_main.v2.ui.msg.widget.Refuse_dialog;
import com.seldenia.base.bean.GetBookMsgResult;
import com.seldenia.base.util.ToastUtil;

import java.util.List;

/**
 * Booking message rows. Receive, refuse, tel and the divider show only when isTechnician is true.
 * A reason chosen in the refuse dialog is only shown as a toast.
 */
public class AppointTechniciantAdapter extends RecyclerView.Adapter<AppointTechniciantAdapter.MyViewHolder> implements Refuse_dialog.PacketLabelDialogLister {
    private Context context;
    private List<GetBookMsgResult.DataBean> list;
    private View inflater;
    private Boolean isTechnician = false;

    /**
     * isTechnician is unboxed in onBindViewHolder, so it must not be null.
     */
    public AppointTechniciantAdapter(Context context, List<GetBookMsgResult.DataBean> list, Boolean isTechnician) {
        this.context = context;
        this.list = list;
        this.isTechnician = isTechnician;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_appoiment_techniciant, parent, false);

        return new MyViewHolder(inflater);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateList(List<GetBookMsgResult.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvTimeTechniciant.setText(list.get(position).getCreatedTime());
        holder.tvInfoTechniciant.setText("" + list.get(position).getLogContent());
        // Each branch sets every control's visibility because a recycled holder keeps the previous
        // row's state.
        if (isTechnician) {
            holder.tvReceiveTechniciant.setVisibility(View.VISIBLE);
            holder.tvRefuseTechniciant.setVisibility(View.VISIBLE);
            holder.tvTel.setVisibility(View.VISIBLE);
            holder.vline.setVisibility(View.VISIBLE);
            // Status 1 keeps receive and refuse and gives tel a 30 px left margin. Any other
            // status hides both buttons and centres tel with 12 px top and bottom margins.
            if (list.get(position).getBookingOrderStatus() == 1) {
                holder.tvReceiveTechniciant.setVisibility(View.VISIBLE);
                holder.tvRefuseTechniciant.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvTel.getLayoutParams();
                // setMargins takes raw pixels, not dp.
                layoutParams.setMargins(30, 0, 0, 0);   // left, top, right, bottom
                holder.tvTel.setLayoutParams(layoutParams);


            } else {
                holder.tvReceiveTechniciant.setVisibility(View.GONE);
                holder.tvRefuseTechniciant.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvTel.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.setMargins(0, 12, 0, 12);   // left, top, right, bottom
                holder.tvTel.setLayoutParams(layoutParams);
            }
        } else {
            holder.tvReceiveTechniciant.setVisibility(View.GONE);
            holder.tvRefuseTechniciant.setVisibility(View.GONE);
            holder.tvTel.setVisibility(View.GONE);
            holder.vline.setVisibility(View.GONE);
        }
        // All three controls report ITEM with the position captured at bind time. The listener
        // must tell them apart by view id. It is called without a null check, so
        // setOnItemClickListener must run before any click.
        holder.tvReceiveTechniciant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }
        });
        holder.tvRefuseTechniciant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }
        });
        holder.tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTimeTechniciant;
        TextView tvInfoTechniciant;
        TextView tvRefuseTechniciant;
        TextView tvReceiveTechniciant;
        TextView tvTel;
        View vline;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTimeTechniciant = (TextView) itemView.findViewById(R.id.tvTimeTechniciant);
            tvInfoTechniciant = (TextView) itemView.findViewById(R.id.tvInfoTechniciant);
            tvRefuseTechniciant = (TextView) itemView.findViewById(R.id.tvRefuseTechniciant);
            tvReceiveTechniciant = (TextView) itemView.findViewById(R.id.tvReceiveTechniciant);
            tvTel = (TextView) itemView.findViewById(R.id.tvTel);
            vline = itemView.findViewById(R.id.vline);
        }
    }

    public enum ViewName {
        ITEM, PRACTISE
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onSelect(String reason) {
        // The chosen refuse reason is only displayed here.
        ToastUtil.INSTANCE.showToast(context, reason);
    }

    @Override
    public void onCancel() {

    }
}
