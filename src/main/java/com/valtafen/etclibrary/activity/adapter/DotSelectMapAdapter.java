/*
 * Shows a list of map names and tracks the selected one in a map from position to boolean, with
 * position 0 selected at the start. A click reports the position to the listener and then marks
 * only that position as selected. When a row is next bound, it is drawn in the global color if
 * selected and in the dialog title color otherwise. setOnItemClickListener has to be called before
 * any row is clicked, because the click handler calls the listener without a null check.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.DotSelectMapItemBinding;
import com.valtafen.etclibrary.listener.ItemClickListener;

import java.util.HashMap;

/**
 * 选择地图应用列表适配器
 */
public class DotSelectMapAdapter extends RecyclerView.Adapter<DotSelectMapAdapter.DotSelectMapViewHolder> {

    private Context context;
    private String[] maps;
    private DotSelectMapItemBinding activityAppSdkDotSelectMapRecyclerItemBinding;
    private ItemClickListener onItemClick;
    /**
     * Holds one entry per index of maps; exactly one entry is true after construction and after
     * each click.
     */
    private HashMap<Integer, Boolean> hashMap;

    public DotSelectMapAdapter(Context context, String[] maps) {
        this.context = context;
        this.maps = maps;
        hashMap = new HashMap<>();
        // For three names, the map starts as {0=true, 1=false, 2=false}.
        for (int i = 0; i < maps.length; i++) {
            hashMap.put(i, i == 0);
        }
    }

    @NonNull
    @Override
    public DotSelectMapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activityAppSdkDotSelectMapRecyclerItemBinding = DotSelectMapItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new DotSelectMapViewHolder(activityAppSdkDotSelectMapRecyclerItemBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull DotSelectMapViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.mapName.setText(maps[position]);
        holder.mapName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the selection map is updated, so the previous selection
                // still holds during the callback.
                onItemClick.onItemClick(v, position);
                // Only the map changes here; rows already on screen show the new colors once they
                // are rebound.
                for (int i = 0; i < maps.length; i++)
                    hashMap.put(i, position == i);
            }
        });
        // The Boolean is unboxed; every index from 0 to maps.length - 1 has an entry, so it is
        // never null for a valid position.
        if (hashMap.get(position))
            holder.mapName.setTextColor(ContextCompat.getColor(context, R.color.app_sdk_global_color));
        else
            holder.mapName.setTextColor(ContextCompat.getColor(context, R.color.app_sdk_global_dialog_title_color));
    }

    @Override
    public int getItemCount() {
        return maps.length;
    }

    class DotSelectMapViewHolder extends RecyclerView.ViewHolder {
        TextView mapName;

        public DotSelectMapViewHolder(@NonNull View itemView) {
            super(itemView);
            mapName = activityAppSdkDotSelectMapRecyclerItemBinding.selectMapText;
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        onItemClick = itemClickListener;
    }
}
