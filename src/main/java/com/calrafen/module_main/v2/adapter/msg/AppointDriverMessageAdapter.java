/*
 * Displays a list of AppointMessageResults.DataBean entries in a RecyclerView, filling each row's
 * time, title and info TextViews from the created time, direction and log content. It only
 * displays data and handles no clicks. The list passed in is used by reference, so callers that
 * change it must notify the adapter themselves.
 */
package com.calrafen.module_main.v2.adapter.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.seldenia.base.bean.AppointMessageResults;

import java.util.ArrayList;

public class AppointDriverMessageAdapter extends RecyclerView.Adapter<AppointDriverMessageAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<AppointMessageResults.DataBean> list;
    private View inflater;

    public AppointDriverMessageAdapter(Context context, ArrayList<AppointMessageResults.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_appoint_driver, parent, false);

        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Prefixing an empty string turns whatever each getter returns into text, so a null value
        // appears as the word null.
        holder.tvTimeAppointDriver.setText("" + list.get(position).getCreatedTime());
        holder.tvTitleAppointDriver.setText("" + list.get(position).getDirection());
        holder.tvInfoAppointDriver.setText("" + list.get(position).getLogContent());

    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTimeAppointDriver;
        TextView tvTitleAppointDriver;
        TextView tvInfoAppointDriver;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTimeAppointDriver = (TextView) itemView.findViewById(R.id.tvTimeAppointDriver);
            tvTitleAppointDriver = (TextView) itemView.findViewById(R.id.tvTitleAppointDriver);
            tvInfoAppointDriver = (TextView) itemView.findViewById(R.id.tvInfoAppointDriver);
        }
    }
}
