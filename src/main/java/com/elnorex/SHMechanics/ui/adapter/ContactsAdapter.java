/*
 * Shows Filter entries for one filter category, grouped under index headers, each with a
 * selectable check icon. setContacts copies the entries into the adapter's own list and records
 * the category name. It does not notify the adapter, so the caller must do that. Binding shows a
 * header only on the first row of each index group. A row tap toggles the Filter's isSelected flag
 * in place, updates the icon and reports the category name and filter to the OnBrandClickListener.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.Filter;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> {
    /**
     * setContacts replaces this list's contents, not the reference. The Filter objects are shared
     * with the caller, so isSelected changes made here are visible to the caller.
     */
    private List<Filter> filters = new ArrayList<>();
    private Context context;
    private OnBrandClickListener onBrandClickListener;
    /**
     * Passed back unchanged with every click. It is null until setContacts runs.
     */
    private String filter_name;

    public void setContacts(List<Filter> filters, String filter_name) {
        this.filters.clear();
        this.filters.addAll(filters);
        this.filter_name = filter_name;
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ContactsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contacts, parent, false));
    }

    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, int position) {

        final Filter filter = filters.get(position);
        // Row 0 always shows its index, and a later row shows it only when its index differs from
        // the previous row's. For example, indexes A, A, B give headers on rows 0 and 2 only. This
        // relies on the list being sorted by index, and getIndex must be non-null for equals.
        if (position == 0 || !filters.get(position - 1).getIndex().equals(filter.getIndex())) {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(filter.getIndex());
        } else {
            holder.tvIndex.setVisibility(View.GONE);
        }
        holder.tvName.setText(filter.name);
        // The icon is set on both branches because a recycled holder still shows the previous
        // row's image.
        if (filter.isSelected) {
            holder.iv_select.setImageResource(R.mipmap.ic_selected_small);
        } else {
            holder.iv_select.setImageResource(R.mipmap.ic_unselected_small);
        }

        holder.rl_item_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap changes nothing, not even the selection flag.
                if (onBrandClickListener != null) {
                    // Toggles the shared Filter itself, so the new state survives rebinding and is
                    // what onBindViewHolder reads next time.
                    filter.isSelected = !filter.isSelected;
                    if (filter.isSelected) {
                        holder.iv_select.setImageResource(R.mipmap.ic_selected_small);
                    } else {
                        holder.iv_select.setImageResource(R.mipmap.ic_unselected_small);
                    }
                    onBrandClickListener.onBrand(filter_name, filter);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public void setOnBrandClickListener(OnBrandClickListener onBrandClickListener) {
        this.onBrandClickListener = onBrandClickListener;
    }

    public interface OnBrandClickListener {
        void onBrand(String filter_name, Filter filter);
    }

    class ContactsViewHolder extends RecyclerView.ViewHolder {
        public TextView tvIndex;
        public ImageView ivAvatar;
        public TextView tvName;
        public ImageView iv_select;
        public RelativeLayout rl_item_brand;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            rl_item_brand = (RelativeLayout) itemView.findViewById(R.id.rl_item_brand);
        }
    }

}
