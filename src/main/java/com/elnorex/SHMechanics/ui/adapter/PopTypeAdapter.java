/*
 * Shows a list of TypeIdName entries as rows of the item_pop_type layout, one row per entry.
 * setRepair replaces the list the adapter reads but does not notify RecyclerView, so the caller
 * must refresh the view. Each bound row hides its divider when it is the last one. A tap passes
 * the entry's id to the listener set through setOnItemClickListener, if there is one.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.TypeIdName;

import java.util.ArrayList;
import java.util.List;

public class PopTypeAdapter extends RecyclerView.Adapter<PopTypeAdapter.ViewHolder> {
    private List<TypeIdName> typeIdNameList = new ArrayList<>();
    private Context context;

    /**
     * Copies the entries into the adapter's own list, so later changes to the passed list are not
     * seen; a null argument throws from addAll after the old entries are already cleared.
     */
    public void setRepair(List<TypeIdName> typeIdNames) {
        this.typeIdNameList.clear();
        this.typeIdNameList.addAll(typeIdNames);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pop_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TypeIdName typeIdName = typeIdNameList.get(position);
        holder.tvType.setText(typeIdName.name);
        // Only the last row drops its divider, and the else branch restores it because a recycled
        // holder may arrive with it GONE; with 3 entries, only position 2 hides it.
        if (position == typeIdNameList.size() - 1) {
            holder.v_line.setVisibility(View.GONE);
        } else {
            holder.v_line.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still receives
                // taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onItem(typeIdName.id);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return typeIdNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.v_line)
        View v_line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItem(String id);
    }
}
