/*
 * Binds a list of VehicleOrderInfo records to order rows in a RecyclerView. onCreateViewHolder
 * inflates the item binding and wraps it in an OrderViewHolder, and onBindViewHolder fills the
 * plate, status, time, bank, sign and activation texts and decides whether the sign and cancel
 * buttons show. Each button is tagged with its row position and routed to this adapter's single
 * onClick. onClick dispatches by view id to the sign listener, the detail activity or the cancel
 * listener. The holder constructor reads its views from the binding field that
 * createItemViewHolder has just assigned, so inflation must come before the holder is built.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.mine.backinstall.AppSdkMineOrderDetailActivity;
import com.valtafen.etclibrary.binding.ItemRecyclerViewMineOrderBinding;
import com.valtafen.etclibrary.entity.VehicleOrderInfo;
import com.valtafen.etclibrary.utils.ClientInfoUtils;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<VehicleOrderInfo> list;
    /**
     * Must be set through setOnSignClick before any row can show its sign button, because onClick
     * calls it directly.
     */
    private OnOrderSignClickListener onSignClick;
    private OnOrderCancelClickListener onCancelClick;
    private OnOrderItemClickListener onItemClick;

    /**
     * Holds the most recently inflated row binding; OrderViewHolder's constructor copies its views
     * from here, so the value matters only between inflate and holder construction.
     */
    private ItemRecyclerViewMineOrderBinding itemRecyclerViewMineOrderBinding;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is where this adapter builds its holders.
        bindViewHolder((OrderViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    /**
     * 订单列表适配器
     * @param context 上下文
     * @param list 数据
     */
    public OrderListAdapter(Context context, List<VehicleOrderInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Inflates with the parent for layout params but attachToParent false, since RecyclerView
     * attaches the view itself; viewType is ignored, so every row uses the same layout.
     */
    public OrderListAdapter.OrderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        //先把布局加载进来
        itemRecyclerViewMineOrderBinding = ItemRecyclerViewMineOrderBinding.inflate(LayoutInflater.from(context),parent,false);//绑定item布局
        OrderListAdapter.OrderViewHolder orderViewHolder = new OrderListAdapter.OrderViewHolder(itemRecyclerViewMineOrderBinding.getRootView());//viewholder绑定根布局
        return orderViewHolder;
    }


    /**
     * Sets every view of the holder, including the visibility of both buttons in both branches, so
     * a recycled holder keeps no state from the row it showed before.
     */
    public void bindViewHolder(OrderListAdapter.OrderViewHolder holder, int position) {
        VehicleOrderInfo order = list.get(position);

        // The plate number goes through ClientInfoUtils.formatWithGap before display.
        holder.tvPlateNum.setText(ClientInfoUtils.formatWithGap(order.getPlateNumber()));

        // Gray is the default; only two of the order-status branches switch to
        // app_sdk_global_color.
        int statusColor = R.color.colorGray;

        // order status text and its color
        String status = "";
        // Order status is compared against decrypted constants in sequence and the first match
        // wins; an unmatched or null status ends with empty text in gray, since equals on a
        // constant returns false for null.
        if (StringCrypt.decrypt("").equals(order.getOrderStatus())) {
            status = StringCrypt.decrypt("");
            statusColor = R.color.app_sdk_global_color;

        } else if (StringCrypt.decrypt("").equals(order.getOrderStatus())) {
            status = StringCrypt.decrypt("");

        } else if (StringCrypt.decrypt("").equals(order.getOrderStatus())) {
            status = StringCrypt.decrypt("");
            statusColor = R.color.app_sdk_global_color;
        } else if (StringCrypt.decrypt("").equals(order.getOrderStatus())) {
            status = StringCrypt.decrypt("");

        } else if (StringCrypt.decrypt("").equals(order.getOrderStatus())) {
            status = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(order.getOrderStatus())) {
            status = StringCrypt.decrypt("");
        } else {
            status = "";
        }
        // statusColor is a resource id, so it is resolved through Resources before being applied.
        holder.tvStatus.setTextColor(context.getResources().getColor(statusColor));
        holder.tvStatus.setText(status);

        holder.tvTime.setText(order.getOrderTime());
        // Unless the sign status equals this decrypted constant, a decrypted suffix is appended to
        // the bank name; a null sign status therefore also gets the suffix.
        if(!StringCrypt.decrypt("").equals(order.getSignStatus())){
            holder.tvBank.setText(order.getBankName()+StringCrypt.decrypt(""));
        }else {
            holder.tvBank.setText(order.getBankName());
        }


        // sign status text
        String sign = "";

        // Sign status maps to one of five labels; no match, including null, leaves the label
        // empty.
        if (StringCrypt.decrypt("").equals(order.getSignStatus())) {
            sign = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(order.getSignStatus())) {
            sign = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(order.getSignStatus())) {
            sign = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(order.getSignStatus())) {
            sign = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(order.getSignStatus())) {
            sign = StringCrypt.decrypt("");
        }
        holder.tvSign.setText(sign);

        // activation status text
        String active = "";

        // Activation status maps to one of five labels in the same way, with empty text when
        // nothing matches.
        if (StringCrypt.decrypt("").equals(order.getActiveStatus())) {
            active = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(order.getActiveStatus())) {
            active = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(order.getActiveStatus())) {
            active = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(order.getActiveStatus())) {
            active = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(order.getActiveStatus())) {
            active = StringCrypt.decrypt("");
        }
        holder.tvActive.setText(active);


        // The sign button shows only when the order status matches one value and the sign status
        // matches any of three; INVISIBLE keeps its layout space, so the row does not shift.
        if (
                StringCrypt.decrypt("").equals(order.getOrderStatus())
                        &&
                        (StringCrypt.decrypt("").equals(order.getSignStatus())
                                ||StringCrypt.decrypt("").equals(order.getSignStatus())
                                ||StringCrypt.decrypt("").equals(order.getSignStatus())
                        )
                ){
            //显示签章按钮
            holder.btSign.setVisibility(View.VISIBLE);
        } else {
            //隐藏签章按钮
            holder.btSign.setVisibility(View.INVISIBLE);
        }

        // Cancel needs all three: the order status matches one of two values, the activation
        // status matches one value, and isCancelDisabled is false.
        if (
                (StringCrypt.decrypt("").equals(order.getOrderStatus())
                        || StringCrypt.decrypt("").equals(order.getOrderStatus()))
                        &&
                        StringCrypt.decrypt("").equals(order.getActiveStatus())
                        && !order.isCancelDisabled()
                ) {
            //显示取消
            holder.btCancel.setVisibility(View.VISIBLE);
        } else {
            //隐藏取消
            holder.btCancel.setVisibility(View.INVISIBLE);
        }


        // Tags store the position at bind time for onClick to read back; rebinding a recycled
        // holder overwrites them.
        holder.btSign.setTag(position);
        holder.btDetail.setTag(position);
        holder.btCancel.setTag(position);
        // All three buttons share this adapter as listener, and onClick tells them apart by view
        // id.
        holder.btSign.setOnClickListener(this);
        holder.btDetail.setOnClickListener(this);
        holder.btCancel.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in bindViewHolder.
        int position = (int) v.getTag();
        // Detail opens AppSdkMineOrderDetailActivity with the row's order id under a decrypted
        // extra key; cancel calls its listener only when one is set.
        if (v.getId() == R.id.bt_mine_order_sign) { onSignClick.sign(v, position); }
        else if (v.getId() == R.id.bt_mine_order_detail) { context.startActivity(new Intent(context, AppSdkMineOrderDetailActivity.class).putExtra(StringCrypt.decrypt(""), list.get(position).getOrderId())); }
        else if (v.getId() == R.id.bt_mine_order_cancel) { if (onCancelClick != null) { onCancelClick.click(v, position); }}
    }

    /**
     * setList replaces the backing list and calls notifyDataSetChanged, so every visible row is
     * rebound.
     */
    public void setList(List<VehicleOrderInfo> list) { this.list = list; notifyDataSetChanged(); }
    public void setOnCancelClick(OrderListAdapter.OnOrderCancelClickListener onCancelClick) { this.onCancelClick = onCancelClick; }
    public void setOnItemClick(OrderListAdapter.OnOrderItemClickListener onItemClick) { this.onItemClick = onItemClick; }
    public void setOnSignClick(OrderListAdapter.OnOrderSignClickListener onSignClick) { this.onSignClick = onSignClick; }


    /**
     * Uses its view argument only for super and takes its views from the adapter's current binding
     * field, which is why it must be built right after inflate.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPlateNum;
        private final TextView tvStatus;
        private final TextView tvTime;
        private final TextView tvBank;
        private final TextView tvSign;
        private final TextView tvActive;
        private final TextView btSign;
        private final TextView btDetail;
        private final TextView btCancel;
        public OrderViewHolder(View view) {
            super(view);
            this.tvPlateNum = itemRecyclerViewMineOrderBinding.tvOrderPlate;
            this.tvStatus = itemRecyclerViewMineOrderBinding.tvOrderStatus;
            this.tvTime = itemRecyclerViewMineOrderBinding.tvOrderTime;
            this.tvBank = itemRecyclerViewMineOrderBinding.tvOrderBank;
            this.tvSign = itemRecyclerViewMineOrderBinding.tvOrderSign;
            this.tvActive = itemRecyclerViewMineOrderBinding.tvOrderActive;
            this.btSign = itemRecyclerViewMineOrderBinding.btOrderSign;
            this.btDetail = itemRecyclerViewMineOrderBinding.btOrderDetail;
            this.btCancel = itemRecyclerViewMineOrderBinding.btOrderCancel;
        }
    }

    /**
     * Callbacks receive the tapped view and its row position.
     */
    public interface OnOrderItemClickListener { void onClickItem(View v, int position); }
    public interface OnOrderCancelClickListener { void click(View v, int position); }
    public interface OnOrderSignClickListener { void sign(View v, int position); }
}
