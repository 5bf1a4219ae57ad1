/*
 * Renders a FilterType as a titled block of selectable filters in a multi-type list. The title
 * goes into a TextView, and the filters go into a three-column grid run by a fresh TypeAdapter on
 * each bind. Filter taps and show-all requests from that adapter pass to the single
 * OnFilterClickListener set on the provider, which is read when the event happens.
 */
package com.elnorex.SHMechanics.ui.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.model.bean.Filter;
import com.elnorex.SHMechanics.model.bean.FilterType;
import com.elnorex.SHMechanics.ui.adapter.TypeAdapter;

import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class TypeProvider extends ItemViewProvider<FilterType, TypeProvider.ViewHolder> {
    private OnFilterClickListener onFilterClickListener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_type, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FilterType filterType) {
        // A null title skips setText, so a recycled holder keeps the title of the item it showed
        // before.
        if (filterType != null && filterType.title != null) {
            holder.tvTitle.setText(filterType.title);
        }
        // Without codeNames the grid is not rebuilt and keeps the previous item's adapter.
        if (filterType != null && filterType.codeNames != null) {
            // Only the name magorBrandsLk is cut. Math.min keeps subList in range: 12 entries give
            // subList(0, 9) and 4 give subList(0, 4). The result is a view backed by codeNames.
            if(filterType.name!=null&&filterType.name.equals("magorBrandsLk")){
                // brands show at most the first nine entries
                holder.setFilter(filterType.name, filterType.codeNames.subList(0, Math.min(9, filterType.codeNames.size())), filterType.multiSelectEnabled);
            }else {
                holder.setFilter(filterType.name, filterType.codeNames, filterType.multiSelectEnabled);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The adapter gets the name, list and mode before it is attached, and its callbacks are
         * forwarded with their arguments as given.
         */
        void setFilter(final String filter_name, final List<Filter> filters, boolean multiSelectEnabled) {
            TypeAdapter adapter = new TypeAdapter();
            adapter.setFilter(filter_name, filters, multiSelectEnabled);
            // With three columns, nine brand entries fill exactly three rows.
            recyclerView.setLayoutManager(new GridLayoutManager(App.getInstance(), 3));
            recyclerView.setAdapter(adapter);
            adapter.setOnFilterClickListener(new TypeAdapter.OnFilterClickListener() {
                @Override
                public void onFilter(String filter_name, Filter filter, boolean multiSelectEnabled) {
                    // The provider-level listener is read at event time, so binding works with
                    // none set and events are then dropped.
                    if (onFilterClickListener != null) {
                        onFilterClickListener.onFilter(filter_name, filter, multiSelectEnabled);
                    }
                }

                @Override
                public void onShowAll() {
                    if (onFilterClickListener != null) {
                        onFilterClickListener.onShowAll();
                    }
                }
            });
        }
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    /**
     * onFilter reports a tapped filter with the block's name and selection mode; onShowAll reports
     * a request to see every entry.
     */
    public interface OnFilterClickListener {
        void onFilter(String filter_name, Filter filter, boolean multiSelectEnabled);

        void onShowAll();
    }
}
