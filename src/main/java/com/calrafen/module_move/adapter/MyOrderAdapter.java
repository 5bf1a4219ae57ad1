/*
 * Renders MyOrderData entries as item_order rows, showing the name, car number, company, departure
 * and destination addresses, car-use time and order date. onCreateViewHolder inflates a row, and
 * MyViewHolder finds its seven text views once. onBindViewHolder copies one entry's fields into
 * those views and hooks the row tap to the listener given to setOnItemClickListener. The list is
 * kept by reference rather than copied, so getItemCount and each bind read whatever the caller's
 * list holds at that moment.
 */
package com.calrafen.module_move.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_move.R;
import com.calrafen.module_move.bean.MyOrderData;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {
    private View inflater;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private List<MyOrderData> list;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public MyOrderAdapter(Context context, List<MyOrderData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        inflater = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // All seven views are written on each bind, so a recycled holder shows no stale data from
        // the entry it held before.
        holder.tvName.setText(list.get(position).getName());
        holder.tvCarNumber.setText(list.get(position).getCarNumber());
        holder.tvCompay.setText(list.get(position).getCompanyName());
        holder.tvDepartureAddress.setText(list.get(position).getDepartureAddress());
        holder.tvDestinationAddress.setText(list.get(position).getDestinationAddress());
        holder.tvCarUseTime.setText(list.get(position).getCarUseTime());
        holder.tvOrderDate.setText(list.get(position).getOrderDate());
        // position is final and captured when bound. A tap with no listener set does nothing.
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
        // Live size of the list passed in. A null list throws NullPointerException.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCarNumber;
        TextView tvCompay;
        TextView tvDepartureAddress;
        TextView tvDestinationAddress;
        TextView tvCarUseTime;
        TextView tvOrderDate;

        public MyViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.tvName);
            tvCarNumber = view.findViewById(R.id.tvCarNumber);
            // The view field and its id share the spelling tvCompay and hold the company name.
            tvCompay = view.findViewById(R.id.tvCompay);
            tvDepartureAddress = view.findViewById(R.id.tvDepartureAddress);
            tvDestinationAddress = view.findViewById(R.id.tvDestinationAddress);
            tvCarUseTime = view.findViewById(R.id.tvCarUseTime);
            tvOrderDate = view.findViewById(R.id.tvOrderDate);
        }
    }

    /**
     * Callback for row taps, receiving the tapped view and the adapter position bound to it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
