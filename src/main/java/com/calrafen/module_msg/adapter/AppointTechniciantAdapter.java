package com.calrafen.module_msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_msg.R;
import com.calrafen.module_msg.dialog.Refuse_dialog;
import com.seldenia.base.bean.GetBookMsgResult;
import com.seldenia.base.util.SharedPreferencesUtils;
import com.seldenia.base.util.ToastUtil;

import java.util.List;

/**
 * Booking messages for a technician. As a Refuse_dialog listener it only shows the chosen text as
 * a toast.
 */
public class AppointTechniciantAdapter extends RecyclerView.Adapter<AppointTechniciantAdapter.MyViewHolder> implements Refuse_dialog.PacketLabelDialogLister {
    private List<GetBookMsgResult.DataBean> list;
    private Context context;
    private View inflater;
    private AppointTechniciantAdapter.OnItemClickListener mOnItemClickListener;

    public enum ViewName {
        ITEM,
        PRACTISE
    }

    public AppointTechniciantAdapter(Context context, List<GetBookMsgResult.DataBean> mTitles) {
        this.context = context;
        list = mTitles;
    }

    @Override
    public AppointTechniciantAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_appoiment_techniciant, parent, false);
        return new AppointTechniciantAdapter.MyViewHolder(inflater);
    }

    /**
     * Swaps the list reference and redraws every row. No per-item diff is made.
     */
    public void updateList(List<GetBookMsgResult.DataBean> newlist) {
        this.list = newlist;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(AppointTechniciantAdapter.MyViewHolder holder, final int position) {

        holder.tvTimeTechniciant.setText(list.get(position).getCreatedTime());
        holder.tvTitleTechniciant.setText("" + list.get(position).getDirection());
        holder.tvInfoTechniciant.setText("" + list.get(position).getLogContent());
        // Only statuses 2, 3 and 4 set a status label here.
        if (list.get(position).getBookingOrderStatus()==2) {
            holder.tvStatus.setText("确认接单");
        } else if (list.get(position).getBookingOrderStatus()==3){
            holder.tvStatus.setText("未接单");

        } else if (list.get(position).getBookingOrderStatus()==4){
            holder.tvStatus.setText("已关闭");

        }
        // selectType defaults to 1 and is compared as text. The value "1" hides the accept,
        // refuse, phone and divider views; any other value shows them.
        if (SharedPreferencesUtils.getParam(context, "selectType", 1).toString().equals("1")) {
            holder.tvReceiveTechniciant.setVisibility(View.GONE);
            holder.tvRefuseTechniciant.setVisibility(View.GONE);
            holder.tvTel.setVisibility(View.GONE);
            holder.vline.setVisibility(View.GONE);

        } else {
            holder.tvReceiveTechniciant.setVisibility(View.VISIBLE);
            holder.tvRefuseTechniciant.setVisibility(View.VISIBLE);
            holder.tvTel.setVisibility(View.VISIBLE);
            holder.vline.setVisibility(View.VISIBLE);
            // Status 1 is the only state that keeps accept and refuse visible. tvTel then sits
            // beside them with a 30 px left margin.
            if (list.get(position).getBookingOrderStatus()==1) {
                holder.tvReceiveTechniciant.setVisibility(View.VISIBLE);
                holder.tvRefuseTechniciant.setVisibility(View.VISIBLE);

               RelativeLayout.LayoutParams para ;
                // The cast requires tvTel's parent to be a RelativeLayout. Margins are in pixels,
                // not dp.
                para = (RelativeLayout.LayoutParams) holder.tvTel.getLayoutParams(); // 取控件tvTel当前的布局参数
                para.setMargins(30, 0, 0, 0);
                holder.tvTel.setLayoutParams(para);

            } else {
                holder.tvReceiveTechniciant.setVisibility(View.GONE);
                holder.tvRefuseTechniciant.setVisibility(View.GONE);



                RelativeLayout.LayoutParams para ;
                para = (RelativeLayout.LayoutParams) holder.tvTel.getLayoutParams(); // 取控件tvTel当前的布局参数
                // In every other status, tvTel is centred horizontally with 12 px top and bottom
                // margins. setLayoutParams is needed for the edited params to take effect.
                para.addRule(RelativeLayout.CENTER_HORIZONTAL);

                para.setMargins(0, 12, 0, 12);
                holder.tvTel.setLayoutParams(para);


            }
        }
        // Listeners are rebuilt on each bind and capture the bound position. All three report
        // ITEM, so the receiver must check view.getId(). setOnItemClickListener must be called
        // before any click.
        holder.tvReceiveTechniciant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, ViewName.ITEM, position);
            }
        });
        holder.tvRefuseTechniciant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, ViewName.ITEM, position);
            }
        });
        holder.tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, ViewName.ITEM, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onCancel() {

    }

    /**
     * The selected refusal text is only shown as a toast.
     */
    @Override
    public void onSelect(String content) {

        ToastUtil.INSTANCE.showToast(context, content);
    }


    public void setOnItemClickListener(AppointTechniciantAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        //点击事件对应的回调函数
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTimeTechniciant;
        TextView tvTitleTechniciant;
        TextView tvInfoTechniciant;
        TextView tvRefuseTechniciant;
        TextView tvReceiveTechniciant;

        TextView tvTel;
        TextView tvStatus;
        View vline;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTimeTechniciant = itemView.findViewById(R.id.tvTimeTechniciant);
            tvTitleTechniciant = itemView.findViewById(R.id.tvTitleTechniciant);
            tvInfoTechniciant = itemView.findViewById(R.id.tvInfoTechniciant);
            tvRefuseTechniciant = itemView.findViewById(R.id.tvRefuseTechniciant);
            tvReceiveTechniciant = itemView.findViewById(R.id.tvReceiveTechniciant);

            tvTel = itemView.findViewById(R.id.tvTel);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            vline = itemView.findViewById(R.id.vline);


        }
    }
}
