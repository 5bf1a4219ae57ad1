/*
 * Shows a fixed placeholder row from layout_home_empty_view for Integer items in a multi-type
 * list. Binding updates nothing, so every such row looks the same whatever the Integer holds.
 */
package com.elnorex.SHMechanics.ui.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.elnorex.SHMechanics.R;

import me.drakeet.multitype.ItemViewProvider;

public class EmptyProvider extends ItemViewProvider<Integer, EmptyProvider.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_home_empty_view, parent, false));
    }

    /**
     * Nothing is set here, so a recycled holder keeps the layout exactly as it was inflated.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Integer bean) {

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // Runs ButterKnife.bind on a holder that declares no @BindView fields, so no view
            // field is assigned.
            ButterKnife.bind(this, itemView);
        }
    }
}
