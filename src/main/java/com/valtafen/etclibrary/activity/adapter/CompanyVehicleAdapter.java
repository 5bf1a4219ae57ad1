/*
 * Lists AppSdkMechaniseBranchVehicleEntity vehicles. Each row shows an image loaded with Glide,
 * the vehicle type, and the plate number split into its first character and a gap-formatted
 * remainder. Tapping a row sends the view and position to ItemClickListener.onItemClick. When the
 * adapter is built with isBill true, a bill control is also shown and hands the whole entity to
 * onItemBind. RecyclerView reaches createItemViewHolder and bindItemViewHolder through
 * onCreateViewHolder and onBindViewHolder. The holder constructor reads the binding that
 * createItemViewHolder has just stored in a field.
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
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.CompanyVehicleListItemBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchVehicleEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.utils.ClientInfoUtils;

import java.util.ArrayList;

public class CompanyVehicleAdapter extends RecyclerView.Adapter{
    /** 数据集合 */
    private ArrayList<AppSdkMechaniseBranchVehicleEntity> appSdkAgentDriverAllVehicleEntities;
    /** 监听器接口 */
    private ItemClickListener recycleViewOnclickListener;
    /** 是否显示账单控件 */
    private boolean isBill;
    /**
     * Binding of the row currently being created; each inflation overwrites it before the
     * CompanyVehicleViewHolder constructor reads it.
     */
    private CompanyVehicleListItemBinding activityAppSdkCompanyVihicalListItemBinding;

    /** 初始化接口 */
    public CompanyVehicleAdapter(ArrayList<AppSdkMechaniseBranchVehicleEntity> appSdkAgentDriverAllVehicleEntities, ItemClickListener recycleViewOnclickListener, boolean isBill) {
        // The list is held by reference, not copied.
        this.appSdkAgentDriverAllVehicleEntities = appSdkAgentDriverAllVehicleEntities;
        this.recycleViewOnclickListener = recycleViewOnclickListener;
        // isBill is fixed at construction and no setter changes it.
        this.isBill = isBill;
    }

    /** 创建ViewHolder */
    public CompanyVehicleViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated by resource id and then wrapped with bind(); attachToParent is
        // false so RecyclerView can add the view itself.
        activityAppSdkCompanyVihicalListItemBinding = CompanyVehicleListItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_company_vihical_list_item , parent, false));
        return new CompanyVehicleViewHolder(activityAppSdkCompanyVihicalListItemBinding.getRootView());
    }

    /** 绑定数据到ViewHolder */
    public void bindItemViewHolder(@NonNull CompanyVehicleViewHolder holder, int position) {
        // tvVehiclePlate receives the vehicle type, preceded by text from StringCrypt.decrypt.
        holder.tvVehiclePlate.setText(StringCrypt.decrypt("") + appSdkAgentDriverAllVehicleEntities.get(position).getVehicleType());
        // substring(0,1) takes the plate's first character. For a plate "ABC123" this shows "A",
        // and an empty plate number would throw here.
        holder.tvNameFirstChar.setText(appSdkAgentDriverAllVehicleEntities.get(position).getPlateNumber().substring(0,1));
        // The whole plate is formatted first and the character at index 0 of the result is
        // dropped. This keeps the first character from appearing twice, and gap placement comes
        // from ClientInfoUtils.formatWithGap.
        holder.tvMaskedName.setText(ClientInfoUtils.formatWithGap(appSdkAgentDriverAllVehicleEntities.get(position).getPlateNumber()).substring(1));
        // Glide loads the image asynchronously into imgVehicle, using the row view's context.
        Glide.with(holder.itemView.getContext()).load(appSdkAgentDriverAllVehicleEntities.get(position).getImageUrl()).into(holder.imgVehicle);
        // The whole row is clickable and reports the position captured at this bind.
        holder.itemView.setOnClickListener(v -> recycleViewOnclickListener.onItemClick(v, position));
        // When isBill is false this block does not touch btnBill.
        if (isBill) {
            holder.btnBill.setVisibility(View.VISIBLE);
            // The entity is looked up by the captured position when the bill control is clicked,
            // not at bind time.
            holder.btnBill.setOnClickListener(v -> recycleViewOnclickListener.onItemBind(appSdkAgentDriverAllVehicleEntities.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return appSdkAgentDriverAllVehicleEntities.size();
    }

    public void setAppSdkAgentDriverAllVehicleEntities(ArrayList<AppSdkMechaniseBranchVehicleEntity> appSdkAgentDriverAllVehicleEntities) {
        this.appSdkAgentDriverAllVehicleEntities = appSdkAgentDriverAllVehicleEntities;
        this.notifyDataSetChanged();
    }

    public ArrayList<AppSdkMechaniseBranchVehicleEntity> getAppSdkAgentDriverAllVehicleEntities() {
        // Returns the adapter's own list reference.
        return appSdkAgentDriverAllVehicleEntities;
    }

    /** ViewHolder类 */
    class CompanyVehicleViewHolder extends RecyclerView.ViewHolder {
        /** 车辆图片控件 */
        ImageView imgVehicle;
        /** 首字符控件 */
        TextView tvNameFirstChar;
        /** 格式化后其余字符控件 */
        TextView tvMaskedName;
        /** 账单控件 */
        TextView btnBill;
        /** 车辆牌照控件 */
        TextView tvVehiclePlate;

        public CompanyVehicleViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are taken from the adapter's binding field, which createItemViewHolder set
            // just before this call.
            imgVehicle = activityAppSdkCompanyVihicalListItemBinding.carImage;
            tvNameFirstChar = activityAppSdkCompanyVihicalListItemBinding.carNumberText;
            tvMaskedName = activityAppSdkCompanyVihicalListItemBinding.carProvinceText;
            btnBill = activityAppSdkCompanyVihicalListItemBinding.carStatusText;
            tvVehiclePlate = activityAppSdkCompanyVihicalListItemBinding.carTypeText;
        }
    }

    /** 获取ViewHolder对象 */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /** 绑定ViewHolder到视图 */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CompanyVehicleViewHolder
        // instances.
        bindItemViewHolder((CompanyVehicleViewHolder)  holder, position);
    }
}
