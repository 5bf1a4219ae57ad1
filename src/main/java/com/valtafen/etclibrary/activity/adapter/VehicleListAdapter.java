/*
 * Lists a user's vehicles with plate, model and image, drawn from one of two data sources.
 * getItemCount and bindVehicleViewHolder each compare a cached setting string against a constant
 * to choose the source. They use vehicleListGlobal when the two match and userVehicleMuVosBeans
 * otherwise. The list for the active mode must be set, by constructor or setter, before the
 * adapter is asked for its count. onCreateViewHolder and onBindViewHolder only delegate to
 * createVehicleViewHolder and bindVehicleViewHolder.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.ItemRecyclerViewMineVehicalListBinding;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;

import java.util.List;

public class VehicleListAdapter extends RecyclerView.Adapter{

    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it false, so
     * the bill-information link stays hidden.
     */
    private boolean title;
    private List<AppSdkUserInfoFullEntity.VehiclesBean> vehicleListGlobal;
    private List<AppSdkMechanismEntity.UserVehicleMuVosBean> userVehicleMuVosBeans;
    private ItemClickListener recycleViewOnclickListener;
    private ItemRecyclerViewMineVehicalListBinding itemRecyclerViewMineVehicalListBinding;

    /**
     * Supplies only the first source, leaving userVehicleMuVosBeans null until setUserVehicleList
     * is called.
     */
    public VehicleListAdapter(List<AppSdkUserInfoFullEntity.VehiclesBean> vehicles) {
        vehicleListGlobal = vehicles;
    }

    public VehicleListAdapter(List<AppSdkMechanismEntity.UserVehicleMuVosBean> userVehicleMuVosBeans, boolean title) {
        this.userVehicleMuVosBeans = userVehicleMuVosBeans;
        this.title = title;
    }

    /**
     * The binding is stored in a field before the holder is built, because VehicleViewHolder reads
     * its views from it during construction.
     */
    public VehicleListAdapter.VehicleViewHolder createVehicleViewHolder(ViewGroup parent, int viewType) {
        itemRecyclerViewMineVehicalListBinding = ItemRecyclerViewMineVehicalListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        VehicleListAdapter.VehicleViewHolder holder = new VehicleViewHolder(itemRecyclerViewMineVehicalListBinding.getRootView());
        // The typeface is set once at creation, so recycled holders keep it.
        holder.tvCarNum.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        return holder;
    }

    public void bindVehicleViewHolder(final VehicleViewHolder holder, final int position) {
        // Chooses the mode; getItemCount makes the same comparison, so both read the same list.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            AppSdkUserInfoFullEntity.VehiclesBean vehicles = vehicleListGlobal.get(position);
            // The first character of the plate goes to the province field, which requires a
            // non-empty plate number. The number field shows the formatWithGap output with its
            // first character dropped.
            holder.tvCarProvince.setText(vehicles.getPlateNo().substring(0, 1));
            holder.tvCarNum.setText(ClientInfoUtils.formatWithGap(vehicles.getPlateNo()).substring(1));
            holder.tvCarType.setText(StringCrypt.decrypt("")+vehicles.getModel());
            Glide.with(holder.itemView.getContext()).load(vehicles.getPlateUrl()).into(holder.ivCar);
        } else {
            // The second mode fills the same views in the same way from the other list.
            AppSdkMechanismEntity.UserVehicleMuVosBean vehicles = userVehicleMuVosBeans.get(position);
            holder.tvCarProvince.setText(vehicles.getPlateNo().substring(0, 1));
            holder.tvCarNum.setText(ClientInfoUtils.formatWithGap(vehicles.getPlateNo()).substring(1));
            holder.tvCarType.setText(StringCrypt.decrypt("")+vehicles.getModel());
            Glide.with(holder.itemView.getContext()).load(vehicles.getPlateUrl()).into(holder.ivCar);
        }
        // The bill link is shown only in the first mode and when title is true. Its click passes
        // the entry at this position of userVehicleMuVosBeans to onItemBind.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) && title) {
            holder.tvBillInformation.setVisibility(View.VISIBLE);
            holder.tvBillInformation.setOnClickListener(view -> {
                recycleViewOnclickListener.onItemBind(userVehicleMuVosBeans.get(position));
            });
        }
    }

    public class VehicleViewHolder extends RecyclerView.ViewHolder{

        /**
         * Read in the constructor from the binding that createVehicleViewHolder assigned just
         * before.
         */
        private final ImageView ivCar = itemRecyclerViewMineVehicalListBinding.ivCar;
        private final TextView tvCarProvince = itemRecyclerViewMineVehicalListBinding.tvCarProvince;
        private final TextView tvCarNum = itemRecyclerViewMineVehicalListBinding.tvCarNum;
        private final TextView tvCarType = itemRecyclerViewMineVehicalListBinding.tvCarType;
        private final TextView tvBillInformation = itemRecyclerViewMineVehicalListBinding.tvBillInformation;

        public VehicleViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Uses the same mode test as binding, so the count and the bound rows come from the same
        // list.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            return vehicleListGlobal.size();
        }
        return userVehicleMuVosBeans.size();
    }

    /**
     * Replaces the first-mode list, without copying it, and redraws every row.
     */
    public void setVehicleList(List<AppSdkUserInfoFullEntity.VehiclesBean> usersBeans) {
        this.vehicleListGlobal = usersBeans;
        notifyDataSetChanged();
    }

    /**
     * Replaces the second-mode list, without copying it, and redraws every row.
     */
    public void setUserVehicleList(List<AppSdkMechanismEntity.UserVehicleMuVosBean> userVehicleMuVosBeans) {
        this.userVehicleMuVosBeans = userVehicleMuVosBeans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.recycleViewOnclickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createVehicleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a VehicleViewHolder.
        bindVehicleViewHolder((VehicleViewHolder) holder, position);
    }

}
