/*
 * Renders an IndustryHomeList as one row of a multi-type list: the row holds a nested list of its
 * industries plus a "more" area. onCreateViewHolder inflates layout_home_info and the ViewHolder
 * binds its views through ButterKnife, then onBindViewHolder fills the nested list and wires the
 * "more" click. Taps on a nested item and on the "more" area both go to the single
 * OnItemClickListener stored by setOnItemClickListener. That field is read at tap time, so a
 * listener set after binding still receives them, and taps before any listener is set are dropped.
 */
package com.elnorex.SHMechanics.ui.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.model.bean.IndustryHomeList;
import com.elnorex.SHMechanics.ui.adapter.MessageInfoAdapter;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import me.drakeet.multitype.ItemViewProvider;

public class HomeInfoProvider extends ItemViewProvider<IndustryHomeList, HomeInfoProvider.ViewHolder> {
    private LayoutInflater inflate;
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        this.inflate = inflater;
        return new ViewHolder(inflater.inflate(R.layout.layout_home_info, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IndustryHomeList industryHomeList) {
        holder.setData(industryHomeList);
        // A new handler replaces the previous item's handler on every bind; it checks for a
        // listener only when tapped.
        holder.rl_info_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onInfoEvent();
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_part)
        SuperRecyclerView recycleViewPart;

        @BindView(R.id.rl_info_more)
        RelativeLayout rl_info_more;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData(final IndustryHomeList model) {
            // Each bind builds a fresh adapter and layout manager, so nothing from the item a
            // recycled holder showed before survives; refresh and load-more are switched off
            // because the nested list only shows the given industries.
            MessageInfoAdapter repairProjectAdapter = new MessageInfoAdapter(App.getInstance(), model.industries);
            recycleViewPart.setLayoutManager(new LinearLayoutManager(App.getInstance()));
            recycleViewPart.setRefreshEnabled(false);
            recycleViewPart.setLoadMoreEnabled(false);
            recycleViewPart.setAdapter(repairProjectAdapter);
            repairProjectAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, Object data, int position) {
                    if (onItemClickListener != null) {
                        // The position indexes model.industries, the same list given to the
                        // adapter, so position 2 reports the third industry shown.
                        onItemClickListener.onItem(model.industries.get(position));
                    }
                }
            });

        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItem receives the industry tapped in a row's nested list; onInfoEvent fires when the
     * "more" area is tapped.
     */
    public interface OnItemClickListener {
        void onItem(Industry entity);

        void onInfoEvent();
    }
}
