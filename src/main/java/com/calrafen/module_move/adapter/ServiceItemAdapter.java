/*
 * Shows a list of strings, one per item_service row. onCreateViewHolder inflates a row,
 * MyViewHolder finds its single text view, and onBindViewHolder writes the trimmed string for that
 * position into it.
 */
package com.calrafen.module_move.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_move.R;

import java.util.List;

public class ServiceItemAdapter extends RecyclerView.Adapter<ServiceItemAdapter.MyViewHolder> {
    private View inflater;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private List<String> list;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ServiceItemAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself.
        inflater = LayoutInflater.from(context).inflate(R.layout.item_service, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Leading and trailing whitespace is trimmed before display. A null entry throws
        // NullPointerException.
        holder.service_item.setText(list.get(position).trim());
    }

    @Override
    public int getItemCount() {
        // Live size of the constructor's list, which is not copied.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView service_item;

        public MyViewHolder(View view) {
            super(view);
            service_item = view.findViewById(R.id.service_item);
        }
    }

    /**
     * Callback type accepted by setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
