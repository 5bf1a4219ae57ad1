/*
 * Binds each brand's name into an item_query_text row, in list order. The adapter keeps the
 * caller's list itself, not a copy, so changes to that list show only after the caller notifies
 * the adapter. Rows have no click handling here.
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
import com.seldenia.base.bean.GetAllBrandResult;

import java.util.List;

/**
 * Lists the car brands that match a search, one name a row.
 */
public class QueryBrandAdapter extends RecyclerView.Adapter<QueryBrandAdapter.MyViewHolder> {

    private final Context context;
    private final List<GetAllBrandResult.DataBean> list;

    public QueryBrandAdapter(Context context, List<GetAllBrandResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_query_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Only the name is shown; the other brand fields are ignored here.
        holder.tvName.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The count follows the stored list.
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
