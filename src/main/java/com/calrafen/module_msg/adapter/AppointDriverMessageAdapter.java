/*
 * Shows AppointMessageResults.DataBean entries as item_appoint_driver rows of created time,
 * direction and log content. It handles no clicks and only reads the list given to its
 * constructor.
 */
package com.calrafen.module_msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_msg.R;
import com.seldenia.base.bean.AppointMessageResults;

import java.util.ArrayList;

public class AppointDriverMessageAdapter extends RecyclerView.Adapter<AppointDriverMessageAdapter.MyViewHolder> {
    private ArrayList<AppointMessageResults.DataBean> list;
    private Context context;
    private View inflater;

    public AppointDriverMessageAdapter(Context context, ArrayList<AppointMessageResults.DataBean> mTitles) {
        this.context = context;
        // Keeps the caller's list reference, so changes to that list appear once the caller
        // notifies the adapter.
        list = mTitles;
    }

    @Override
    public AppointDriverMessageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_appoint_driver, parent, false);
        return new AppointDriverMessageAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(AppointDriverMessageAdapter.MyViewHolder holder, int position) {

        // Concatenating with an empty string turns a field of any type into text, and a null field
        // shows as the word null.
        holder.tvTimeAppointDriver.setText("" + list.get(position).getCreatedTime());
        holder.tvTitleAppointDriver.setText("" + list.get(position).getDirection());
        holder.tvInfoAppointDriver.setText("" + list.get(position).getLogContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * The holder looks up its three text views once at creation, so each bind only sets text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTimeAppointDriver;
        TextView tvTitleAppointDriver;
        TextView tvInfoAppointDriver;


        public MyViewHolder(View itemView) {
            super(itemView);
            tvTimeAppointDriver = itemView.findViewById(R.id.tvTimeAppointDriver);
            tvTitleAppointDriver = itemView.findViewById(R.id.tvTitleAppointDriver);
            tvInfoAppointDriver = itemView.findViewById(R.id.tvInfoAppointDriver);


        }
    }
}
