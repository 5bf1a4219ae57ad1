/*
 * Lists ItemsBean entries with a selection marker and reports a tap on a row to an
 * ItemAddCallback, together with curSelectedPositionX. During binding, each row's item and adapter
 * position are stored under two tag keys. onClick reads them back, notifies the callback, redraws
 * the previously tapped row and the new one, and writes both position fields to SPUtils storage.
 * The marker follows each item's isSelected flag and not curSelectedPositionY. The adapter itself
 * never changes those flags.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.BankItemTwoBinding;
import com.valtafen.etclibrary.entity.AppSdkProvincialCenterBankBean;
import com.valtafen.etclibrary.listener.ItemAddCallback;

import java.util.ArrayList;

/**
 * 银行适配器
 */
public class ProvincialBankAdapter extends RecyclerView.Adapter<ProvincialBankAdapter.ProvincialBankHolder> implements View.OnClickListener {
    /**
     * Supplied through setOnItemClickListener and passed to onAddAt unchanged. It stays -1 until
     * that call.
     */
    private int curSelectedPositionX = -1;
    /**
     * Position of the last tapped row, or -1 before any tap. It lets the next tap redraw that row.
     */
    private int curSelectedPositionY = -1;

    /**
     * Its initializers read the shared binding field, so construction has to follow the binding
     * assignment in onCreateViewHolder. Only the root layout gets the adapter as a click listener.
     */
    class ProvincialBankHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout = activityAppSdkNewSelectBankRecycleItemBinding.containerLayout;
        ImageView iconImage = activityAppSdkNewSelectBankRecycleItemBinding.bankIcon;
        TextView subtitleText = activityAppSdkNewSelectBankRecycleItemBinding.bankNameText;
        TextView titleText = activityAppSdkNewSelectBankRecycleItemBinding.bankTypeText;
        ImageView bannerImage = activityAppSdkNewSelectBankRecycleItemBinding.bankTypeIcon;
        LinearLayout flagView;

        public ProvincialBankHolder(View view) {
            super(view);
            rootLayout.setOnClickListener(ProvincialBankAdapter.this);
            flagView = activityAppSdkNewSelectBankRecycleItemBinding.bankSelectedAllLayout;
        }
    }

    //数据来源
    private ArrayList<AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean> banksVosBeans;
    //view绑定数据的工具
    private BankItemTwoBinding activityAppSdkNewSelectBankRecycleItemBinding;

    //初始化
    public ProvincialBankAdapter(ArrayList<AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean> banksVosBeans) {
        this.banksVosBeans = banksVosBeans;
    }

    //加载view
    @Override
    public ProvincialBankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //绑定View
        activityAppSdkNewSelectBankRecycleItemBinding = BankItemTwoBinding
                .bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_new_select_bank_recycle_item2, parent, false));
        return new ProvincialBankHolder(activityAppSdkNewSelectBankRecycleItemBinding.getRootView());
    }

    //数据绑定
    @Override
    public void onBindViewHolder(@NonNull ProvincialBankHolder holder, int position) {
        //字段绑定
        holder.titleText.setText(banksVosBeans.get(position).getCardType());
        holder.subtitleText.setText(banksVosBeans.get(position).getName());
        //图标银行绑定
        if (!TextUtils.isEmpty("")) {
            Glide.with(holder.itemView.getContext()).load("").into(holder.bannerImage);
        }
        Glide.with(holder.itemView.getContext()).load(banksVosBeans.get(position).getIcon()).into(holder.iconImage);

        //传递绑定
        holder.rootLayout.setTag(R.id.tag_first, banksVosBeans.get(position));
        // The position is boxed into an Integer tag so onClick can unbox it. It is the position at
        // bind time and is refreshed on every rebind.
        holder.rootLayout.setTag(R.id.tag_second, position);

        // Setting both visibilities keeps a reused holder from showing a stale marker.
        if (banksVosBeans.get(position).isSelected()) {
            holder.flagView.setVisibility(View.VISIBLE);
        } else {
            holder.flagView.setVisibility(View.GONE);
        }

    }

    //获取适配的数据源
    @Override
    public int getItemCount() {
        if (banksVosBeans == null) {
            return 0;
        } else {
            return banksVosBeans.size();
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean itemsBean = (AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean) v.getTag(R.id.tag_first);
        // Unboxing depends on onBindViewHolder having set this tag on the root layout, the only
        // view that routes clicks here.
        int position = (Integer) v.getTag(R.id.tag_second);
        if (vid == R.id.ll_root) {
            // The callback runs before the redraws, so any isSelected changes it makes are picked
            // up by the notifyItemChanged calls below.
            recycleViewOnclickListener.onAddAt(itemsBean, curSelectedPositionX);
            // The old row is refreshed first, and this is skipped when nothing has been tapped
            // yet. Tapping the same row twice notifies it twice.
            if (curSelectedPositionY != -1) {
                notifyItemChanged(curSelectedPositionY);
            }
            this.curSelectedPositionY = position;
            notifyItemChanged(curSelectedPositionY);
            // Both positions are saved after each tap. The store and key names come from
            // StringCrypt.decrypt.
            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), curSelectedPositionX);
            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), curSelectedPositionY);
        }
    }

    /**
     * Sets the listener and the X position together, so onAddAt always receives the value from the
     * latest call here.
     */
    public void setOnItemClickListener(ItemAddCallback listener, int curSelectedPositionX) {
        this.recycleViewOnclickListener = listener;
        this.curSelectedPositionX = curSelectedPositionX;
    }

    //监听注册
    private ItemAddCallback recycleViewOnclickListener;

}
