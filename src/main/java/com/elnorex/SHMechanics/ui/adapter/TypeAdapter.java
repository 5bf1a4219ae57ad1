/*
 * Shows the options of one filter group as toggleable items in the item_type layout. setFilter
 * loads the options together with the group's filter_name and a multiSelectEnabled flag, and both
 * are echoed back through onFilter on every toggle. Tapping an option flips its isSelected in
 * place and updates the view before notifying the listener, so the Filter objects shared with the
 * caller carry the selection state. For the group named magorBrandsLk, the ninth row swaps its
 * option for a show-all item that calls onShowAll.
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
import com.elnorex.SHMechanics.model.bean.Filter;

import java.util.ArrayList;
import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {
    private List<Filter> filters = new ArrayList<>();
    private Context context;
    /**
     * This flag is only forwarded to the listener; the adapter toggles each tapped item without
     * clearing the others, whatever its value.
     */
    private boolean multiSelectEnabled;
    private String filter_name;

    /**
     * Copies the Filter references, not the objects, so toggles made here change the caller's
     * Filter instances; a null list throws from addAll.
     */
    public void setFilter(String filter_name, List<Filter> filters, boolean multiSelectEnabled) {
        this.filters.clear();
        this.filters.addAll(filters);
        this.filter_name = filter_name;
        this.multiSelectEnabled = multiSelectEnabled;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Filter filter = filters.get(position);
        // Position 8 is the ninth row. Its filter is still read, and its name and selection are
        // still set on the hidden btnType.
        if (filter_name != null && filter_name.equals("magorBrandsLk")) {
            if (position == 8) {
                holder.btnType.setVisibility(View.GONE);
                holder.tvAllType.setVisibility(View.VISIBLE);
            } else {
                holder.btnType.setVisibility(View.VISIBLE);
                holder.tvAllType.setVisibility(View.GONE);
            }
        } else {
            holder.btnType.setVisibility(View.VISIBLE);
            holder.tvAllType.setVisibility(View.GONE);
        }
        holder.btnType.setText(filter.name);
        // Selection is restored from the Filter on every bind, so a recycled holder shows the
        // state of its current item.
        holder.btnType.setSelected(filter.isSelected);
        holder.btnType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFilterClickListener != null) {
                    // Toggling happens only when a listener is set; with none set, a tap leaves
                    // both the Filter and the view unchanged.
                    filter.isSelected = !filter.isSelected;
                    holder.btnType.setSelected(filter.isSelected);
                    onFilterClickListener.onFilter(filter_name, filter, multiSelectEnabled);
                }
            }
        });
        holder.tvAllType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFilterClickListener != null) {
                    // The show-all item only reports the tap; the adapter's own list is left as it
                    // is.
                    onFilterClickListener.onShowAll();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_type)
        TextView btnType;
        @BindView(R.id.tv_all_type)
        TextView tvAllType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnFilterClickListener onFilterClickListener;

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public interface OnFilterClickListener {
        void onFilter(String filter_name, Filter filter, boolean multiSelectEnabled);

        void onShowAll();
    }

}
