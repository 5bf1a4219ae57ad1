/*
 * Displays order records as rows of seven text fields: name, car number, company name, departure
 * and destination addresses, use time and order date. Each field is copied straight from a
 * MyOrderData getter with no formatting. A row tap forwards the view and the bound position to the
 * listener, if one is set; rows have no other interaction. The constructor keeps the caller's list
 * reference, and getItemCount reports its current size.
 */
package com.calrafen.module_main.v2.adapter.move;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.calrafen.module_main.bean.move.MyOrderData;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {
    private Context context;
    private List<MyOrderData> list;
    private View inflater;
    private OnItemClickListener mOnItemClickListener;

    public MyOrderAdapter(Context context, List<MyOrderData> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // All seven fields are set on every bind, so a recycled holder does not keep text from an
        // earlier order.
        holder.tvName.setText(list.get(position).getName());
        holder.tvCarNumber.setText(list.get(position).getCarNumber());
        holder.tvCompay.setText(list.get(position).getCompanyName());
        holder.tvDepartureAddress.setText(list.get(position).getDepartureAddress());
        holder.tvDestinationAddress.setText(list.get(position).getDestinationAddress());
        holder.tvCarUseTime.setText(list.get(position).getCarUseTime());
        holder.tvOrderDate.setText(list.get(position).getOrderDate());
        // The position is captured at bind time, and the tap is ignored while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Looks up the seven text views once, when the holder is created, so binding only sets text
     * and does not search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCarNumber;
        TextView tvCompay;
        TextView tvDepartureAddress;
        TextView tvDestinationAddress;
        TextView tvCarUseTime;
        TextView tvOrderDate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvCarNumber = itemView.findViewById(R.id.tvCarNumber);
            tvCompay = itemView.findViewById(R.id.tvCompay);
            tvDepartureAddress = itemView.findViewById(R.id.tvDepartureAddress);
            tvDestinationAddress = itemView.findViewById(R.id.tvDestinationAddress);
            tvCarUseTime = itemView.findViewById(R.id.tvCarUseTime);
            tvOrderDate = itemView.findViewById(R.id.tvOrderDate);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The int argument is the adapter position captured when the row was bound.
         */
        void onItemClick(View view, int countdownItemNum);
    }
}
