/*
 * Shows one company name a row from the caller's list, which it keeps without copying. The click
 * listener is optional and can be set or replaced at any time, since each row's click checks it
 * when the tap happens. The listener gets the tapped view and the row's position, which the caller
 * maps back into its own list.
 */
package com.calrafen.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;

import java.util.List;

/**
 * Lists the company names a search found; a tap reports the row's position to the listener.
 */
public class SearchCompanyAdapter extends RecyclerView.Adapter<SearchCompanyAdapter.MyViewHolder> {

    private final Context context;
    private final List<String> list;
    /**
     * Null until setOnItemClickListener is called; taps before then do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public SearchCompanyAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_query_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvName.setText(list.get(position));
        // A new click handler is set on each bind, replacing the one a recycled row had.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at click time, not at bind time, so a row that has moved
                // since binding reports where it now is; while a layout is pending this can be
                // RecyclerView.NO_POSITION, which is -1.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_query_text);
        }
    }
}
