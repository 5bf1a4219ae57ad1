/*
 * Lists identity document types with one of them highlighted. hashMap holds a selected flag per
 * row. The constructor and setBanksBeans select the first row. A row click calls the
 * ItemClickListener, moves the flag to the clicked row and redraws the whole list. The listener
 * must be set before a tap because the click handler calls it without a null check.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.CarSelectColorItemBinding;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class IdCardTypeAdapter extends RecyclerView.Adapter<IdCardTypeAdapter.IdCardTypeViewHolder> {
    private ArrayList<AppSdkIdentityTypesEntity> banksBeans;
    private Context context;
    private ItemClickListener recycleViewOnclickListener;
    /**
     * Holds the binding from the latest onCreateViewHolder. The holder constructor takes colorText
     * from it, so holder creation must follow that inflate directly.
     */
    private CarSelectColorItemBinding carSelectColorItemBinding;
    private HashMap<Integer, Boolean> hashMap;
    ;

    public IdCardTypeAdapter(Context context, ArrayList<AppSdkIdentityTypesEntity> banksBeans) {
        this.banksBeans = banksBeans;
        this.context = context;
        hashMap = new HashMap<>();
        // Index 0 is selected by default. An empty list leaves the map empty, so no row is
        // highlighted.
        for (int i = 0; i < banksBeans.size(); i++) {
            hashMap.put(i, i == 0);
        }
    }


    @NonNull
    @Override
    public IdCardTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        carSelectColorItemBinding = CarSelectColorItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new IdCardTypeViewHolder(carSelectColorItemBinding.getRootView());
    }

    @Override
    public void onBindViewHolder(@NonNull IdCardTypeViewHolder holder, int position) {
        holder.colorText.setText(banksBeans.get(position).getIdentityTypeName());
        // A key that is missing or false shows the row in the dialog-title colour, and only a true
        // flag shows the global colour.
        if (Boolean.TRUE.equals(hashMap.get(position))) {
            holder.colorText.setTextColor(ContextCompat.getColor(context, R.color.app_sdk_global_color));
        } else {
            holder.colorText.setTextColor(ContextCompat.getColor(context, R.color.app_sdk_global_dialog_title_color));
        }
        // For example, tapping row 1 of three gives {0:false, 1:true, 2:false}.
        // notifyDataSetChanged then rebinds every row so that the old highlight turns off.
        holder.itemView.setOnClickListener(v -> {
            recycleViewOnclickListener.onItemClick(v, position);
            for (int i = 0; i < banksBeans.size(); i++) {
                hashMap.put(i, i == position);
            }
            notifyDataSetChanged();
        });
    }

    public void setBanksBeans(ArrayList<AppSdkIdentityTypesEntity> banksBeans) {
        this.banksBeans = banksBeans;
        // Only indexes below the new size are rewritten, with index 0 selected. Rows shown never
        // go past getItemCount, so keys left over from a longer list are never read for display.
        for (int i = 0; i < banksBeans.size(); i++) {
            hashMap.put(i, i == 0);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return banksBeans.size();
    }

    public ArrayList<AppSdkIdentityTypesEntity> getBanksBeans() {
        return banksBeans;
    }

    public void setRecycleViewOnclickListener(ItemClickListener recycleViewOnclickListener) {
        this.recycleViewOnclickListener = recycleViewOnclickListener;
    }

    class IdCardTypeViewHolder extends RecyclerView.ViewHolder {
        TextView colorText;

        public IdCardTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            colorText = carSelectColorItemBinding.colorText;
        }
    }
}
