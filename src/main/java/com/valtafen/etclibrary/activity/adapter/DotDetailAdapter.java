/*
 * Displays a list of point entities with their name, address, distance and a type icon, and
 * forwards row clicks to an ItemClickListener. As in the other adapters, the inflated binding is
 * stored in a field and the holder constructor takes its views from it. The distance text reuses
 * DotFooterAdapter.formatDistance, so both lists format distances the same way. setDotList swaps
 * the data, and getDotList returns the same instance the adapter renders.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.DotListItemBinding;
import com.valtafen.etclibrary.entity.AppSdkDotDetailEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;

import java.util.ArrayList;

/**
 * 点位列表适配器
 */
@SuppressLint("NotifyDataSetChanged")
public class DotDetailAdapter extends RecyclerView.Adapter<DotDetailAdapter.DotDetailViewHolder> {

    /**
     * Binding of the most recently inflated row; it is valid only for the holder created next.
     */
    private DotListItemBinding activityAppSdkDotListItemBinding;

    private ArrayList<AppSdkDotDetailEntity> dotList;

    /**
     * Optional; clicks are ignored while it is null.
     */
    private ItemClickListener recycleViewOnclickListener;

    public DotDetailAdapter(ArrayList<AppSdkDotDetailEntity> list) {
        dotList = list;
    }

    @NonNull
    @Override
    public DotDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activityAppSdkDotListItemBinding = DotListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DotDetailViewHolder(activityAppSdkDotListItemBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull DotDetailViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // A non-empty type name is joined to the name with a decrypted separator; an empty or null
        // type name shows the bare name.
        String stype = dotList.get(position).getTypeName();
        if (TextUtils.isEmpty(stype)) {
            holder.nameView.setText(dotList.get(position).getName());
        } else {
            holder.nameView.setText(dotList.get(position).getTypeName() + StringCrypt.decrypt("Sw==") + dotList.get(position).getName());
        }

        holder.addressView.setText(dotList.get(position).getAddress());
        // The distance arrives as a string and is parsed as an integer, so "2500" becomes 2500 and
        // then 2.5 inside formatDistance; a null or non-numeric value throws
        // NumberFormatException.
        int distance = Integer.parseInt(dotList.get(position).getDistance());
        // A decrypted unit suffix is appended to the formatted number.
        holder.distanceView.setText(DotFooterAdapter.formatDistance(distance) + StringCrypt.decrypt("DSg="));
        // The icon is chosen by comparing the type with two decrypted codes in order; any other
        // type gets the default icon, and a null type throws NullPointerException.
        if (dotList.get(position).getType().equals(StringCrypt.decrypt("Vw=="))) {
            holder.iconView.setImageResource(R.mipmap.svw_icon_dot_list_parking);
        } else if (dotList.get(position).getType().equals(StringCrypt.decrypt("VA=="))) {
            holder.iconView.setImageResource(R.mipmap.svw_icon_dot_list_gas);
        } else {
            holder.iconView.setImageResource(R.mipmap.svw_icon_dot_list_wangdian);
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks for rows that are already bound.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recycleViewOnclickListener != null) {
                    // Reports the position captured when the row was bound.
                    recycleViewOnclickListener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dotList.size();
    }

    /**
     * Holder fields are package-visible, so onBindViewHolder reads them directly.
     */
    public class DotDetailViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView addressView;
        TextView distanceView;
        ImageView iconView;
        LinearLayout clickArea;


        public DotDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = activityAppSdkDotListItemBinding.nameText;
            addressView = activityAppSdkDotListItemBinding.addressText;
            distanceView = activityAppSdkDotListItemBinding.distanceText;
            iconView = activityAppSdkDotListItemBinding.icon;
            clickArea = activityAppSdkDotListItemBinding.itemLayout;

        }
    }

    /**
     * 绑定新的数据源
     *
     * @param list 数据
     */
    public void setDotList(ArrayList<AppSdkDotDetailEntity> list) {
        // Replaces the reference and rebinds every visible row.
        dotList = list;
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public ArrayList<AppSdkDotDetailEntity> getDotList() {
        // Returns the live list, so changes made through it appear only after the adapter is
        // notified.
        return dotList;
    }

    /**
     * Can be called before or after binding, because the click handler reads the field when a
     * click happens.
     */
    public void setRecycleViewOnclickListener(ItemClickListener listener) {
        this.recycleViewOnclickListener = listener;
    }

}
