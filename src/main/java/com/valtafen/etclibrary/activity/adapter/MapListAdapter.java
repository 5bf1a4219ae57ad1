/*
 * Lists the entries of a string array as tappable text rows. A tap on a row's text reports the
 * view and the row position to the ItemClickListener set through setOnItemClickListener. Each
 * holder reads its text view from the binding that onCreateViewHolder stores just before building
 * it.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.binding.DotSelectMapItemBinding;
import com.valtafen.etclibrary.listener.ItemClickListener;

public class MapListAdapter extends RecyclerView.Adapter<MapListAdapter.MapViewHolder> {

    private String[] maps;
    private Context context;
    private ItemClickListener onItemClick;
    private DotSelectMapItemBinding activityAppSdkDotSelectMapRecyclerItemBinding;

    public MapListAdapter(Context context, String[] maps) {
        this.context = context;
        this.maps = maps;
    }

    @NonNull
    @Override
    public MapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activityAppSdkDotSelectMapRecyclerItemBinding = DotSelectMapItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MapViewHolder(activityAppSdkDotSelectMapRecyclerItemBinding.getRootView());
    }

    @Override
    public void onBindViewHolder(@NonNull MapViewHolder holder, int position) {
        holder.mapText.setText(maps[position]);
        // The listener goes on the text view rather than the whole row, so only taps on the text
        // count.
        holder.mapText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so the listener must be set before any row is
                // tapped.
                onItemClick.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the array's length; the array is kept exactly as it was passed in.
        return maps.length;
    }

    class MapViewHolder extends RecyclerView.ViewHolder {
        /**
         * Read during holder construction from the binding inflated just before in
         * onCreateViewHolder.
         */
        TextView mapText = activityAppSdkDotSelectMapRecyclerItemBinding.selectMapText;

        public MapViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }
}
