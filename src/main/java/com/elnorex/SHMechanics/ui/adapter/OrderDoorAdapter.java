/*
 * Binds on-site order entries into item_my_door rows. The from string picks between two display
 * modes. In "order" mode the status comes from handleStatus and the row shows the service content
 * text. In "door" mode the status comes from the numeric status and the row shows comma-separated
 * service codes as labels, plus an address. The type value and the handling status together decide
 * whether the row can be swiped open to the agree and refuse actions.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.daimajia.swipe.SwipeLayout;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.GetOnsiteOrderListDataPO;
import com.elnorex.SHMechanics.util.TimeUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderDoorAdapter extends SuperBaseAdapter<GetOnsiteOrderListDataPO> {

    private Context context;
    /**
     * Compared with 2 when deciding whether swiping is allowed.
     */
    private int type;
    /**
     * Read with equals on every bind, so it must not be null.
     */
    private String from;
    private List<GetOnsiteOrderListDataPO> getOnsiteOrderListDataPOS = new ArrayList<>();
    private SwipeLayout swipeLayout;

    public OrderDoorAdapter(Context context, List<GetOnsiteOrderListDataPO> datas, String from, int type) {
        super(context, datas);
        this.context = context;
        this.from = from;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, final GetOnsiteOrderListDataPO item, final int position) {
        swipeLayout = (SwipeLayout) holder.getView(R.id.swipe_layout);
        // createtime is parsed with Long.valueOf, so a null or non-numeric value throws during
        // binding.
        holder.setText(R.id.tv_answer_name, item.ownername + "  (" + item.contactmobile + ")")
                .setText(R.id.tv_answer_date, TimeUtil.getSpaceTime(Long.valueOf(item.createtime)))
                .setText(R.id.tv_company_name, "指派公司：" + companyName(item.companyName))
                .setText(R.id.tv_mobile, "联系方式：" + item.contactmobile);

        // In "order" mode the status shown is handleStatus, or 未处理 ("unhandled") when it is null
        // or empty.
        if (from.equals("order")) {
            if (!TextUtils.isEmpty(item.handleStatus)) {
                holder.setText(R.id.tv_adopt, item.handleStatus);
            } else {
                holder.setText(R.id.tv_adopt, "未处理");
            }
        } else {
            // In any other mode, 1 shows 待分派 ("awaiting assignment"), 2 shows 已分派 ("assigned") and
            // every other value shows 已回复 ("replied").
            if (item.status == 1) {
                holder.setText(R.id.tv_adopt, "待分派");
            } else if (item.status == 2) {
                holder.setText(R.id.tv_adopt, "已分派");
            } else {
                holder.setText(R.id.tv_adopt, "已回复");
            }
        }
        // Swipe is enabled only when type is 2, the mode is "order" and handleStatus equals 待处理
        // ("pending"). It is explicitly disabled otherwise, so recycled rows reset.
        if (type == 2 && from.equals("order") && !TextUtils.isEmpty(item.handleStatus) && item.handleStatus.equals("待处理")) {
            swipeLayout.setSwipeEnabled(true);
        } else {
            swipeLayout.setSwipeEnabled(false);
        }

        holder.setOnClickListener(R.id.tv_agree, new SuperBaseAdapter.OnItemChildClickListener());
        holder.setOnClickListener(R.id.tv_refuse, new SuperBaseAdapter.OnItemChildClickListener());

        StringBuilder sb = new StringBuilder();
        if (from.equals("door")) {
            // servicetype is a comma-separated list of codes. Each code maps to a fixed label, and
            // an unknown code becomes 其他 ("other"). For example, "300001,300006" yields
            // 上门故障诊断,上门泵电.
            String[] service = item.servicetype.split(",");
            for (int i = 0; i < service.length; i++) {
                if (service[i].equals("300001")) {
                    sb.append("上门故障诊断").append(",");
                } else if (service[i].equals("300002")) {
                    sb.append("上门取送车服务").append(",");
                } else if (service[i].equals("300003")) {
                    sb.append("上门更换备胎").append(",");
                } else if (service[i].equals("300004")) {
                    sb.append("上门更换灯泡").append(",");
                } else if (service[i].equals("300005")) {
                    sb.append("上门更换雨刮片").append(",");
                } else if (service[i].equals("300006")) {
                    sb.append("上门泵电").append(",");
                } else {
                    sb.append("其他").append(",");
                }
            }
            // Drops the trailing comma. split always returns at least one element, so the builder
            // is never empty here.
            sb.deleteCharAt(sb.length() - 1);
        }
        if (from.equals("door")) {
            holder.setText(R.id.tv_address, "联系地址：" + item.contactaddress)
                    .setVisible(R.id.tv_address, true)
                    .setText(R.id.tv_answer_content, "服务内容：" + sb.toString());
        } else {
            // Any mode other than "door" hides the address and shows servicecontent as is.
            holder.setVisible(R.id.tv_address, false).setText(R.id.tv_answer_content, "服务内容：" + item.servicecontent);
        }
    }

    /**
     * Maps a null company name to an empty string, so the label never ends with the text "null".
     */
    private String companyName(String comapnyName) {
        return comapnyName == null ? "" : comapnyName;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, GetOnsiteOrderListDataPO item) {
        return R.layout.item_my_door;
    }

}
