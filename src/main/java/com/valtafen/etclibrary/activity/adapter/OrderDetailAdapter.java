/*
 * Renders an order's processing steps as a vertical timeline of AppSdkMineOrderDetailItemEntity
 * rows. Each step shows its date, time and status name. Depending on its status code, it may also
 * show a reason or receiving details with a copy action. Status codes are compared with values
 * produced by StringCrypt. A match reveals either the reason text or the receiving layout with
 * company and number. Tapping the copy view puts the receiving number on the system clipboard and
 * shows a message through MessageHelper. Row 0 hides line0 and the last row hides line. As in the
 * sibling adapters, the holder constructor reads the binding that createItemViewHolder has just
 * stored.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.OrderProcessItemBinding;
import com.valtafen.etclibrary.entity.AppSdkMineOrderDetailItemEntity;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.ArrayList;

public class OrderDetailAdapter extends RecyclerView.Adapter{
    /** 数据集合 */
    private ArrayList<AppSdkMineOrderDetailItemEntity> list;
    /**
     * Binding of the row being created; overwritten on every inflation and read only by the
     * OrderDetailViewHolder constructor.
     */
    private OrderProcessItemBinding activityAppSdkOrderDetailItemBinding;
    /**
     * The context passed at construction is used both to inflate rows and to reach the clipboard
     * service.
     */
    private Context context;

    /** 初始化接口 */
    public OrderDetailAdapter(Context context, ArrayList<AppSdkMineOrderDetailItemEntity> list) {
        this.context = context;
        this.list = list;
    }

    /** 创建ViewHolder */
    public OrderDetailViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, and leaves attaching to
        // RecyclerView.
        activityAppSdkOrderDetailItemBinding = OrderProcessItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new OrderDetailViewHolder(activityAppSdkOrderDetailItemBinding.getRootView());
    }

    /** 绑定数据到ViewHolder */
    public void bindItemViewHolder(@NonNull OrderDetailViewHolder holder, int position) {
        AppSdkMineOrderDetailItemEntity entity = list.get(position);
        // A null or empty processDateTime skips this block and leaves the date and time views as
        // they are.
        if (!TextUtils.isEmpty(entity.getProcessDateTime())) {
            // The value is split on single spaces. The first piece becomes the date and the second
            // the time, and any further pieces are ignored.
            String[] split = entity.getProcessDateTime().split(" ");
            String processDate = "";
            String processTime = "";
            // The length checks keep a value with no space from throwing: only the date is filled
            // and the time stays empty.
            if (split.length >= 1) {
                processDate = split[0];
            }
            if (split.length >= 2) {
                processTime = split[1];
            }
            holder.processDate.setText(processDate);
            holder.processTime.setText(processTime);
        }

        holder.processStatus.setText(entity.getStatusName() + "");
        // Reason and receiving views are reset to GONE first, so a recycled holder shows them only
        // when this row's status matches below.
        holder.processReason.setVisibility(View.GONE);
        holder.receivingLl.setVisibility(View.GONE);
        // Each check uses the decrypted constant as the receiver of equals, so a null status code
        // matches none of them.
        if (StringCrypt.decrypt("")
                .equals(entity.getStatusCode())) {
            holder.processReason.setVisibility(View.VISIBLE);
            holder.processReason.setText(StringCrypt.decrypt("")
                    + entity.getReason());
        }
        if (StringCrypt.decrypt("")
                .equals(entity.getStatusCode())) {
            holder.processReason.setVisibility(View.VISIBLE);
            holder.processReason.setText(StringCrypt.decrypt("")
                    + entity.getReason());
        }
        // A matching code shows the receiving layout with the company and number, each after its
        // own prefix from StringCrypt.
        if (StringCrypt.decrypt("")
                .equals(entity.getStatusCode())) {
            holder.receivingLl.setVisibility(View.VISIBLE);
            holder.receivingCompany.setText(StringCrypt.decrypt("")
                    + entity.getReceivingCompany());
            holder.receivingNumber.setText(StringCrypt.decrypt("")
                    + entity.getReceivingNumber());
        }
        // The copy listener is set on every row and reads the receiving number from the entity
        // captured here when it is tapped.
        holder.receivingCopy.setOnClickListener(v -> copyToClipboard(context, entity.getReceivingNumber()));
        // position + 1 >= size holds only for the last row; with three rows, only position 2 hides
        // its line.
        if (position + 1 >= list.size()) {
            holder.line.setVisibility(View.GONE);
        }
        // line0 becomes INVISIBLE on row 0, keeping its space so the first row stays aligned with
        // the rest.
        if (position == 0) {
            holder.line0.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 复制文本
     * @param context  上下文
     * @param text 要复制的文本
     */
    private void copyToClipboard(Context context, String text) {
        // The service name comes from StringCrypt, and the cast assumes the returned service is a
        // ClipboardManager.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringCrypt.decrypt("")); // 获取剪贴板管理器
        // 创建剪贴板数据
        ClipData clip = ClipData.newPlainText(StringCrypt.decrypt(""), text);
        // Replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(clip); // 复制到剪贴板
        // 显示提示信息
        MessageHelper.getInstance().showMessage(StringCrypt.decrypt("")
                + text
                + StringCrypt.decrypt(""), context);

    }

    @Override
    public int getItemCount() {
        // The count is read from the current list each time, so it follows setList immediately.
        return list.size();
    }

    public void setList(ArrayList<AppSdkMineOrderDetailItemEntity> list) {
        this.list = list;
        // The list is replaced wholesale and all visible rows rebind, including the first- and
        // last-row line rules.
        this.notifyDataSetChanged();
    }

    /** ViewHolder类 */
    public class OrderDetailViewHolder extends RecyclerView.ViewHolder {
        /** 处理日期控件 */
        private TextView processDate;
        /** 处理时间控件 */
        private TextView processTime;
        /** 处理状态控件 */
        private TextView processStatus;
        /** 处理原因控件 */
        private TextView processReason;
        /** 接收信息布局 */
        private LinearLayout receivingLl;
        /** 接收公司控件 */
        private TextView receivingCompany;
        /** 接收单号控件 */
        private TextView receivingNumber;
        /** 接收复制控件 */
        private TextView receivingCopy;
        /** 行0控件 */
        private View line0;
        /** 行1控件 */
        private View line;
        public OrderDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are read from the adapter's binding field, which createItemViewHolder set just
            // before this call.
            processDate = activityAppSdkOrderDetailItemBinding.processDateText;
            processTime = activityAppSdkOrderDetailItemBinding.processTimeText;
            processStatus = activityAppSdkOrderDetailItemBinding.processStatusText;
            processReason = activityAppSdkOrderDetailItemBinding.processReasonText;
            receivingLl = activityAppSdkOrderDetailItemBinding.receivingLayout;
            receivingCompany = activityAppSdkOrderDetailItemBinding.receivingCompanyText;
            receivingNumber = activityAppSdkOrderDetailItemBinding.receivingNumberText;
            receivingCopy = activityAppSdkOrderDetailItemBinding.receivingCopyText;
            line0 = activityAppSdkOrderDetailItemBinding.processLine0;
            line = activityAppSdkOrderDetailItemBinding.processLine;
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
        // The cast holds because onCreateViewHolder only produces OrderDetailViewHolder instances.
        bindItemViewHolder((OrderDetailViewHolder)  holder, position);
    }
}
