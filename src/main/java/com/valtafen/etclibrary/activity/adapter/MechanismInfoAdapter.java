/*
 * Shows each AppSdkMechaniseBranchEntity as a card with the branch name, agent name, masked phone
 * and install code. Each card also has a default tip and an authorization section whose visibility
 * is decided per row. Two flags drive the layout. getDefaultFlag, compared with one StringCrypt
 * value, toggles the default tip. getAuthorizationStatus, compared with another, shows or hides
 * the install code, its label and the refresh image together. The refresh image reports the view
 * and position to ItemClickListener.onItemClick. As with the sibling adapters,
 * createItemViewHolder stores the new binding in a field that the MechanismInfoViewHolder
 * constructor reads straight away.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.MechanismInfoItemBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.utils.ClientInfoUtils;

import java.util.ArrayList;

public class MechanismInfoAdapter extends RecyclerView.Adapter{
    /** 数据集合 */
    private ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities;
    /** 监听器接口 */
    private ItemClickListener recycleViewOnclickListener;
    /**
     * Binding of the row being built; overwritten on each inflation and read only by the holder
     * constructor.
     */
    private MechanismInfoItemBinding activityAppSdkMechanismInfoItemBinding;

    /** 初始化接口 */
    public MechanismInfoAdapter(ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities , ItemClickListener recycleViewOnclickListener){
        // Both the list and the listener are kept by reference for the adapter's lifetime.
        this.appSdkMechaniseBranchEntities = appSdkMechaniseBranchEntities;
        this.recycleViewOnclickListener = recycleViewOnclickListener;
    }

    /** 创建ViewHolder */
    public MechanismInfoViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates by layout id and wraps the result with bind(); attachToParent is false because
        // RecyclerView attaches rows itself.
        activityAppSdkMechanismInfoItemBinding = MechanismInfoItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_mechanism_info_item , parent, false));
        return new MechanismInfoViewHolder(activityAppSdkMechanismInfoItemBinding.getRootView());
    }

    /** 绑定数据到ViewHolder */
    public void bindItemViewHolder(@NonNull MechanismInfoViewHolder holder, int position) {
        holder.tvDepartmentName.setText(appSdkMechaniseBranchEntities.get(position).getBranchName());
        holder.tvEmployeeName.setText(appSdkMechaniseBranchEntities.get(position).getAgentName());
        // The phone goes through ClientInfoUtils.maskPhone, so only the masked form is displayed.
        holder.tvEmployeePhoneNumber.setText(ClientInfoUtils.maskPhone(appSdkMechaniseBranchEntities.get(position).getPhone()));
        // The install code is set even when the authorization check below hides it.
        holder.tvAuthorizationCode.setText(appSdkMechaniseBranchEntities.get(position).getInstallCode());
        // The listener is attached on every bind, even when the image ends up hidden, and it
        // reports the position captured here.
        holder.imgRefreshInstallCode.setOnClickListener(v -> recycleViewOnclickListener.onItemClick(v, position));

        // The decrypted constant is the receiver of equals, so a null default flag just fails the
        // match and hides the tip.
        if(StringCrypt.decrypt("Vg==").equals(appSdkMechaniseBranchEntities.get(position).getDefaultFlag())) {
            holder.tvDefaultTips.setVisibility(View.VISIBLE);
        } else {
            holder.tvDefaultTips.setVisibility(View.GONE);
        }
        // Any status other than the matching value, including null, hides all three authorization
        // views. They switch together so the label never appears without its code.
        if(!StringCrypt.decrypt("Vw==").equals(appSdkMechaniseBranchEntities.get(position).getAuthorizationStatus())){
            holder.tvAuthorizationCode.setVisibility(View.GONE);
            holder.imgRefreshInstallCode.setVisibility(View.GONE);
            holder.tvAuthorizationName.setVisibility(View.GONE);
        } else {
            // Both branches set visibility explicitly, so a recycled holder never keeps the
            // previous row's authorization state.
            holder.tvAuthorizationCode.setVisibility(View.VISIBLE);
            holder.imgRefreshInstallCode.setVisibility(View.VISIBLE);
            holder.tvAuthorizationName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return appSdkMechaniseBranchEntities.size();
    }

    public void setAppSdkMechaniseBranchEntities(ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities) {
        this.appSdkMechaniseBranchEntities = appSdkMechaniseBranchEntities;
        // The list is replaced wholesale and every visible row rebinds.
        this.notifyDataSetChanged();
    }

    /** ViewHolder类 */
    public class MechanismInfoViewHolder extends RecyclerView.ViewHolder {
        /** 部门名称控件 */
        private TextView tvDepartmentName;
        /** 用户名称控件 */
        private TextView tvEmployeeName;
        /** 用户手机号控件 */
        private TextView tvEmployeePhoneNumber;
        /** 默认信息提示控件 */
        private TextView tvDefaultTips;
        /** 认证名称控件 */
        private TextView tvAuthorizationName;
        /** 认证代码控件 */
        private TextView tvAuthorizationCode;
        /** 刷新图标控件 */
        private ImageView imgRefreshInstallCode;

        public MechanismInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views come from the adapter's binding field, which createItemViewHolder has just
            // assigned.
            tvDepartmentName = activityAppSdkMechanismInfoItemBinding.departmentNameText;
            tvEmployeeName = activityAppSdkMechanismInfoItemBinding.employeeNameText;
            tvEmployeePhoneNumber = activityAppSdkMechanismInfoItemBinding.employeePhoneText;
            tvDefaultTips = activityAppSdkMechanismInfoItemBinding.defaultTipsText;
            tvAuthorizationName = activityAppSdkMechanismInfoItemBinding.employeeAuthNameText;
            tvAuthorizationCode = activityAppSdkMechanismInfoItemBinding.employeeAuthCodeText;
            imgRefreshInstallCode = activityAppSdkMechanismInfoItemBinding.refreshImage;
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
        // The cast holds because onCreateViewHolder only returns MechanismInfoViewHolder
        // instances.
        bindItemViewHolder((MechanismInfoViewHolder)  holder, position);
    }
}
