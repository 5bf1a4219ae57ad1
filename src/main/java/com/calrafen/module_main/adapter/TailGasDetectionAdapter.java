/*
 * Shows a list of GasResult inspection records as expandable cards. Each card has a header with
 * the overall qualified or not-qualified state and up to three check sections, taken from the
 * record's check types at index 0, 1 and 2. onBindViewHolder fills each section with a count text
 * and then inflates one child view per check item into a FlexboxLayout through the addChild
 * helpers. Expand and collapse flags are stored on the GasResult objects themselves, so the list
 * is state shared with whoever handles title clicks. updateList swaps that list and redraws every
 * row.
 */
package com.calrafen.module_main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.google.android.flexbox.FlexboxLayout;
import com.seldenia.base.bean.GasResult;

import java.util.List;

/**
 * Adapter over a caller-owned list. The two MarginLayoutParams fields are shared by every child
 * view this adapter inflates, rather than being created once per child.
 */
public class TailGasDetectionAdapter extends RecyclerView.Adapter<TailGasDetectionAdapter.MyViewHolder> {
    /**
     * Stays null until setOnItemClickListener is called. Until then, title clicks do nothing at
     * all, not even the arrow change.
     */
    private OnItemClickListener mOnItemClickListener;
    private View inflater;
    private List<GasResult> list;
    private Context context;
    private StringBuilder content = new StringBuilder();
    private StringBuilder contentResult = new StringBuilder();
    /**
     * One instance is passed to addView for every appearance, OBD and pollution child. It gives
     * each one a 15 pixel bottom margin; MarginLayoutParams takes raw pixels, not dp.
     */
    private ViewGroup.MarginLayoutParams params;
    /**
     * Used only for check target rows inside a pollution item. It sets a 30 pixel left margin and
     * a 15 pixel top margin.
     */
    private ViewGroup.MarginLayoutParams paramsPollTest;
    /**
     * Keeps the list by reference. The setShowAppearance and setShowgas calls below therefore
     * change the caller's GasResult objects.
     */
    public TailGasDetectionAdapter(Context context, List<GasResult> list) {
        this.context = context;
        this.list = list;
        params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.bottomMargin = 15;
        paramsPollTest = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        paramsPollTest.leftMargin = 30;
        paramsPollTest.topMargin = 15;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item layout's own size attributes
        // apply, while leaving it to RecyclerView to attach the view.
        inflater = LayoutInflater.from(context).inflate(R.layout.item_gas, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Both branches set visibility. A recycled holder would otherwise keep the tips banner
        // from the row it showed before.
        if (list.get(position).getTipsContext()== null) {
            holder.tvHasBaoGao.setVisibility(View.GONE);
        } else {
            holder.tvHasBaoGao.setText(list.get(position).getTipsContext());
            holder.tvHasBaoGao.setVisibility(View.VISIBLE);
        }
        // The click only reports the clTitle id and the position captured at bind time. Whether
        // the body opens comes from isShow on the next bind, not from this handler.
        holder.clTitle.setOnClickListener((view) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(R.id.clTitle, view, position);
                holder.ivRightGas.setBackgroundResource(R.drawable.ic_bottom);
            }
        });
        // isShow decides whether the card body is visible and whether the arrow points down
        // (expanded) or right (collapsed).
        if (list.get(position).isShow()) {
            holder.clContent.setVisibility(View.VISIBLE);
            holder.ivRightGas.setBackgroundResource(R.drawable.ic_bottom);
        } else {
            holder.clContent.setVisibility(View.GONE);
            holder.ivRightGas.setBackgroundResource(R.drawable.ic_right);

        }
        // Only the value 1 counts as qualified. Any other value shows the red not-qualified label
        // and removes the icon, so a recycled row does not keep the check mark.
        if (list.get(position).getIsQualified()==1) {
            holder.tvQualityTitle.setText("合格");
            holder.tvQualityTitle.setTextColor(ContextCompat.getColor(context,R.color.cl_52d75e));
            // setCompoundDrawables uses the drawable's bounds as given, so setBounds must be
            // called first or the icon is not drawn.
            Drawable qualified = context.getResources().getDrawable(R.drawable.ic_qualified);
            qualified.setBounds(0, 0, qualified.getMinimumWidth(), qualified.getMinimumHeight());
            holder.tvQualityTitle.setCompoundDrawables(qualified,null,null,null);
        } else {
            holder.tvQualityTitle.setText("不合格");
            holder.tvQualityTitle.setTextColor(ContextCompat.getColor(context,R.color.cl_fa1d1d));
            holder.tvQualityTitle.setCompoundDrawables(null,null,null,null);
        }
        // Both time views get the same text: the checkData string followed by the check date.
        holder.tvGasTime.setText(context.getResources().getString(R.string.checkData)
                + list.get(position).getCheckDate());
        holder.tvTestTime.setText(context.getResources().getString(R.string.checkData)
                + list.get(position).getCheckDate());
        holder.tvTestNo.setText(context.getResources().getString(R.string.checkNo)+list.get(position).getCheckNum());
        holder.tvTestStation.setText(list.get(position).getCheckMechanismName());
        // 外检 判断是否有数据（checkItem.size>0
        // 1）有数据 判断checkItemNotQualifiedNum数量
        // 1.1）=0 数据合格
        // 1.2）!=0  显示不合格数量
        // 3） 判断是否有3个数据
        // 3.1） 有 显示前三个数据
        // 3.1.1) 点击切换 全部显示数据
        // 3.2) 无 直接显示数据
        if (list.get(position).getCheckTypes().get(0).getCheckItems().size() > 0) {
            // The first section appears only when its check type has at least one item. Otherwise
            // it is hidden in the else branch below.
            holder.clAppearance.setVisibility(View.VISIBLE);
            // A non-zero count is written as the all string, then the number, then the unqualified
            // string, in grey with only the number in red. A zero count shows the qualified icon
            // and label in green instead.
            if (list.get(position).getCheckTypes().get(0).getItemNotQualifiedNum() != 0) {
                // Clears any icon left by the qualified branch on a recycled holder.
                holder.tvCount.setCompoundDrawables(null , null, null, null);
                String countNo = context.getResources().getString(R.string.all)
                        + list.get(position).getCheckTypes().get(0).getItemNotQualifiedNum()
                        + context.getResources().getString(R.string.unqualified);
                holder.tvCount.setTextColor(ContextCompat.getColor(context,R.color.cl_999));
                SpannableStringBuilder builder = new SpannableStringBuilder(countNo);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(context,R.color.cl_f00));
                // The count is coloured, from the end of the R.string.all prefix to the end of
                // the number.
                int spanStart = context.getResources().getString(R.string.all).length();
                // Worked example: if the all string has length 1 and the count is 12, spanStart is
                // 1 and spanEnd is 3. The red span then covers exactly the two digits. The string
                // is not edited after setSpan, so the EXCLUSIVE_INCLUSIVE flag has no further
                // effect.
                int spanEnd = spanStart + String.valueOf(list.get(position).getCheckTypes().get(0).getItemNotQualifiedNum()).length();
                builder.setSpan(redSpan,spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tvCount.setText(builder);
            } else {
                Drawable btn_drawable=context.getResources().getDrawable(R.drawable.ic_qualified);
                /// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                btn_drawable.setBounds(0, 0, btn_drawable.getMinimumWidth(), btn_drawable.getMinimumHeight());
                holder.tvCount.setCompoundDrawables(btn_drawable,null,null,null);
                holder.tvCount.setTextColor(ContextCompat.getColor(context,R.color.cl_52d75e));
                holder.tvCount.setText("合格");
            }
            // 根据数据量大小筛选显示状态及按钮事件
            if (list.get(position).getCheckTypes().get(0).getCheckItems().size() > 3) {
                // Child views are cleared before adding because the holder is recycled. Without
                // this, items from earlier bindings would pile up in the FlexboxLayout.
                holder.flAppearance.removeAllViews();
                holder.llOpen.setVisibility(View.VISIBLE);
                holder.ivOpen.setBackgroundResource(R.drawable.ic_gas_open);
                holder.tvOpen.setText("展开");
                // With more than three items, every bind resets the stored flag to collapsed and
                // draws only the first three. A rebind therefore folds the section again even if
                // it had been expanded.
                list.get(position).setShowAppearance(false);
                for (int i = 0; i < 3; i++) {
                    addChildToFlexboxLayoutAppearance(list.get(position).getCheckTypes().get(0).getCheckItems().get(i),holder.flAppearance);
                }
            } else {
                holder.flAppearance.removeAllViews();
                // With three or fewer items the toggle is hidden and all items are drawn, so the
                // click handler below is not reachable for this section.
                holder.llOpen.setVisibility(View.GONE);
                for (int i = 0; i < list.get(position).getCheckTypes().get(0).getCheckItems().size(); i++) {
                    addChildToFlexboxLayoutAppearance(list.get(position).getCheckTypes().get(0).getCheckItems().get(i),holder.flAppearance);
                }
            }
        } else {
            holder.clAppearance.setVisibility(View.GONE);
        }
        // The click handler reads the flag stored on the record rather than the view. It redraws
        // either all items or the first three, updates the icon and the label, and then flips the
        // flag so the next click does the opposite.
        holder.llOpen.setOnClickListener((view) -> {
            if (!list.get(position).isShowAppearance()){
                holder.flAppearance.removeAllViews();
                for (int i = 0; i < list.get(position).getCheckTypes().get(0).getCheckItems().size(); i++) {
                    addChildToFlexboxLayoutAppearance(list.get(position).getCheckTypes().get(0).getCheckItems().get(i),holder.flAppearance);
                }
                holder.ivOpen.setBackgroundResource(R.drawable.ic_gas_put);
                holder.tvOpen.setText("收起");
                list.get(position).setShowAppearance(true);
            } else {
                holder.flAppearance.removeAllViews();
                for (int i = 0; i < 3; i++) {
                    addChildToFlexboxLayoutAppearance(list.get(position).getCheckTypes().get(0).getCheckItems().get(i),holder.flAppearance);
                }
                holder.ivOpen.setBackgroundResource(R.drawable.ic_gas_open);
                holder.tvOpen.setText("展开");
                list.get(position).setShowAppearance(false);
            }
        });
        // Works the same way as the first section's toggle, but uses the second check type, the
        // isShowgas flag and flObd. It runs only on a click, so it does not matter that it is
        // registered before that section is bound below.
        holder.llOpenGas.setOnClickListener((view) -> {
            if (!list.get(position).isShowgas()){
                holder.flObd.removeAllViews();
                for (int i = 0; i < list.get(position).getCheckTypes().get(1).getCheckItems().size(); i++) {
                    addChildToFlexboxLayoutAppearance(list.get(position).getCheckTypes().get(1).getCheckItems().get(i),holder.flObd);
                }
                holder.ivOpenGas.setBackgroundResource(R.drawable.ic_gas_put);
                holder.tvOpenGas.setText("收起");
                list.get(position).setShowgas(true);
            } else {
                holder.flObd.removeAllViews();
                for (int i = 0; i < 3; i++) {
                    addChildToFlexboxLayoutAppearance(list.get(position).getCheckTypes().get(1).getCheckItems().get(i),holder.flObd);
                }
                holder.ivOpenGas.setBackgroundResource(R.drawable.ic_gas_open);
                holder.tvOpenGas.setText("展开");
                list.get(position).setShowgas(false);
            }
        });
        // OBD 数据类型
        // 判断数据是否合格
        // 1）=0 数据合格
        // 1.1）!=0  显示不合格数量
        // 2） 判断是否有3个数据
        // 2.1） 有 显示前三个数据
        // 2.1.1) 点击切换 全部显示数据
        // 2.2) 无 直接显示数据
        if (list.get(position).getCheckTypes().get(1).getCheckItems().size() > 0) {
            // The second section follows the same steps as the first: the count text, then either
            // the first three items with a toggle or all items without one.
            holder.clBod.setVisibility(View.VISIBLE);
            // Same count and red-span layout as the first section. Example: an all string of
            // length 1 and a count of 5 colour the range from 1 to 2.
            if (list.get(position).getCheckTypes().get(1).getItemNotQualifiedNum() != 0) {
                holder.tvQuality.setCompoundDrawables(null , null, null, null);
                String countNo = context.getResources().getString(R.string.all)
                        + list.get(position).getCheckTypes().get(1).getItemNotQualifiedNum()
                        + context.getResources().getString(R.string.unqualified);
                holder.tvQuality.setTextColor(ContextCompat.getColor(context,R.color.cl_999));
                SpannableStringBuilder builder = new SpannableStringBuilder(countNo);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(context,R.color.cl_f00));
                int spanStart = context.getResources().getString(R.string.all).length();
                int spanEnd = spanStart + String.valueOf(list.get(position).getCheckTypes().get(1).getItemNotQualifiedNum()).length();
                builder.setSpan(redSpan,spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tvQuality.setText(builder);
            } else {
                Drawable btn_drawable=context.getResources().getDrawable(R.drawable.ic_qualified);
                /// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                btn_drawable.setBounds(0, 0, btn_drawable.getMinimumWidth(), btn_drawable.getMinimumHeight());
                holder.tvQuality.setCompoundDrawables(btn_drawable,null,null,null);
                holder.tvQuality.setTextColor(ContextCompat.getColor(context,R.color.cl_52d75e));
                holder.tvQuality.setText("合格");
            }
            if (list.get(position).getCheckTypes().get(1).getCheckItems().size() > 3) {
                holder.flObd.removeAllViews();
                holder.llOpenGas.setVisibility(View.VISIBLE);
                holder.ivOpenGas.setBackgroundResource(R.drawable.ic_gas_open);
                holder.tvOpenGas.setText("展开");
                // Resets the stored flag to collapsed on every bind, which matches the three items
                // drawn just below.
                list.get(position).setShowgas(false);
                for (int i = 0; i < 3; i++) {
                    addChildToFlexboxLayoutAppearance(list.get(position).getCheckTypes().get(1).getCheckItems().get(i),holder.flObd);
                }
            } else {
                holder.flObd.removeAllViews();
                holder.llOpenGas.setVisibility(View.GONE);
                for (int i = 0; i < list.get(position).getCheckTypes().get(1).getCheckItems().size(); i++) {
                    addChildToFlexboxLayoutAppearance(list.get(position).getCheckTypes().get(1).getCheckItems().get(i),holder.flObd);
                }
            }
        } else {
            holder.clBod.setVisibility(View.GONE);
        }
        // 污染物排放量计算 判断是否合格 判断实测值/限值
        if (list.get(position).getCheckTypes().get(2).getCheckItems().size() > 0) {
            // The third section uses the same count text but has no toggle. Every item is drawn
            // through the pollution helper, and each item carries its own nested target rows.
            if (list.get(position).getCheckTypes().get(2).getItemNotQualifiedNum() != 0) {
                holder.tvPollutionAmount.setCompoundDrawables(null , null, null, null);
                String countNo = context.getResources().getString(R.string.all)
                        + list.get(position).getCheckTypes().get(2).getItemNotQualifiedNum()
                        + context.getResources().getString(R.string.unqualified);
                holder.tvPollutionAmount.setTextColor(ContextCompat.getColor(context,R.color.cl_999));
                SpannableStringBuilder builder = new SpannableStringBuilder(countNo);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(context,R.color.cl_f00));
                int spanStart = context.getResources().getString(R.string.all).length();
                int spanEnd = spanStart + String.valueOf(list.get(position).getCheckTypes().get(2).getItemNotQualifiedNum()).length();
                builder.setSpan(redSpan,spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tvPollutionAmount.setText(builder);
            } else {
                Drawable btn_drawable=context.getResources().getDrawable(R.drawable.ic_qualified);
                /// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                btn_drawable.setBounds(0, 0, btn_drawable.getMinimumWidth(), btn_drawable.getMinimumHeight());
                holder.tvPollutionAmount.setCompoundDrawables(btn_drawable,null,null,null);
                holder.tvPollutionAmount.setTextColor(ContextCompat.getColor(context,R.color.cl_52d75e));
                holder.tvPollutionAmount.setText("合格");
            }
            holder.clPollution.setVisibility(View.VISIBLE);
            // Cleared before adding for the same recycling reason as the other sections.
            holder.flPollution.removeAllViews();
            for (int i = 0; i < list.get(position).getCheckTypes().get(2).getCheckItems().size(); i++) {
                addChildToFlexboxLayoutPullution(list.get(position).getCheckTypes().get(2).getCheckItems().get(i),holder.flPollution);
            }
        } else {
            holder.clPollution.setVisibility(View.GONE);
        }
    }

    //加载 污染物排放量计算 CheckItem
    private void addChildToFlexboxLayoutPullution(GasResult.CheckTypesBean.CheckItemsBean checkItems, FlexboxLayout flPollution) {
        // 获取 检测子项 View
        View pollution = LayoutInflater.from(context).inflate(R.layout.pollution, null);
        // 获取检测子项目的各个控件
        TextView tvContentPoll = pollution.findViewById(R.id.tvContentPoll);
        // Each pollution item is a freshly inflated view holding its name, its result and a nested
        // FlexboxLayout for check targets.
        TextView tvResultPoll = pollution.findViewById(R.id.tvResultPoll);
        FlexboxLayout flPollutionTest = pollution.findViewById(R.id.flPollutionTest);
        // 对各个控件赋值
        tvContentPoll.setText(checkItems.getItem());
        tvResultPoll.setText(checkItems.getResult());
        // 加载子检测项目检测因子
        if (checkItems.getCheckTargets() == null || checkItems.getCheckTargets().size() == 0) {
        } else {
            // Target rows are added only when the target list is non-null and non-empty. Otherwise
            // the nested layout keeps whatever the inflated layout defines.
            flPollutionTest.removeAllViews();
            for (int i = 0; i < checkItems.getCheckTargets().size(); i++) {
                addChildToFlexboxLayoutPullutionTest(checkItems.getCheckTargets().get(i),flPollutionTest);
            }
        }
        // 将子检测项目添加到布局中
        flPollution.addView(pollution, params);
    }
    // 加载污染物排放量计算 CheckItem 的 CheckTarget
    private void addChildToFlexboxLayoutPullutionTest(GasResult.CheckTypesBean.CheckItemsBean.checkTargetsBean checkTargets, FlexboxLayout flPollutionTest) {
        // Inflated with no root. The row's layout comes from paramsPollTest when it is added.
        View pollutiontest = LayoutInflater.from(context).inflate(R.layout.pollutiontest, null);
        TextView tvContentName = pollutiontest.findViewById(R.id.tvContentName);
        TextView tvContentLimit = pollutiontest.findViewById(R.id.tvContentLimit);
        TextView tvContentRealValue = pollutiontest.findViewById(R.id.tvContentRealValue);
        checkTargets.getRealValue();
        // The target name is followed by a fixed measured-value label. The real value and the
        // limit value go into their own text views.
        tvContentName.setText(checkTargets.getTargetName() + "实测值:");
        tvContentRealValue.setText(checkTargets.getRealValue());
        tvContentLimit.setText(checkTargets.getLimitValue());
        flPollutionTest.addView(pollutiontest, paramsPollTest);
    }

    //加载 外检和OBD 检测项目
    private void addChildToFlexboxLayoutAppearance(GasResult.CheckTypesBean.CheckItemsBean checkItems, FlexboxLayout flobd) {
        // 获取 检测子项 View
        View appearance = LayoutInflater.from(context).inflate(R.layout.appearance, null);
        // 获取检测子项目的各个控件
        TextView tvContentAppearance = appearance.findViewById(R.id.tvContentAppearance);
        // One inflated appearance view per item, holding the item name and its result.
        TextView tvResultAppearance = appearance.findViewById(R.id.tvResultAppearance);
        tvContentAppearance.setText(checkItems.getItem());
        // A result with isQualified equal to 1 is drawn in dark text. Any other value is drawn in
        // red.
        if (checkItems.getIsQualified()==1) {
            tvResultAppearance.setTextColor(ContextCompat.getColor(context,R.color.cl_333));
        } else {
            tvResultAppearance.setTextColor(ContextCompat.getColor(context,R.color.cl_f00));
        }
        tvResultAppearance.setText(checkItems.getResult());
        // The shared params give every item the same 15 pixel bottom margin.
        flobd.addView(appearance, params);
    }
    //加载 OBD 检测项目
    private void addChildToFlexboxLayout(GasResult.CheckTypesBean.CheckItemsBean checkItems, FlexboxLayout flobd) {
        // 获取 检测子项 View
        View obd = LayoutInflater.from(context).inflate(R.layout.gasobd, null);
        // 获取检测子项目的各个控件
        TextView tvContentObd = obd.findViewById(R.id.tvContentObd);
        // Shows only the item name from a gasobd view, with no result and no colouring.
        tvContentObd.setText(checkItems.getItem());
        flobd.addView(obd, params);
    }

    /**
     * Replaces the list reference and rebinds every row. Expand flags now come from the new
     * objects, and any flags stored on the old list are left behind.
     */
    public void updateList(List<GasResult> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; the count is read straight from it.
        return list.size();
    }

    /**
     * Looks up each child view once per inflated item, so binding does not search the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTitle;
        ImageView ivRightGas;
        TextView tvGasTime;
        TextView tvQualityTitle;
        TextView tvQuality;
        ConstraintLayout clContent;
        TextView tvHasBaoGao;
        TextView tvTestTime;
        TextView tvTestStation;
        TextView tvTestNo;
        TextView tvCount;
        FlexboxLayout flAppearance;
        FlexboxLayout flObd;
        FlexboxLayout flPollution;
        TextView tvOpen;
        ImageView ivOpen;
        TextView tvOpenGas;
        ImageView ivOpenGas;
        TextView tvPollutionAmount;
        ConstraintLayout clBod;
        ConstraintLayout clPollution;
        ConstraintLayout clAppearance;
        LinearLayout llOpen;
        LinearLayout llOpenGas;

        /**
         * Every id must exist in item_gas. A missing id leaves its field null, and the first bind
         * that uses it throws.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            clTitle = itemView.findViewById(R.id.clTitle);
            tvHasBaoGao = itemView.findViewById(R.id.tvHasBaoGao);
            tvGasTime = itemView.findViewById(R.id.tvGasTime);
            llOpen = itemView.findViewById(R.id.llOpen);
            tvOpen = itemView.findViewById(R.id.tvOpen);
            ivOpen = itemView.findViewById(R.id.ivOpen);
            tvQualityTitle = itemView.findViewById(R.id.tvQualityTitle);
            tvQuality = itemView.findViewById(R.id.tvQuality);
            clContent = itemView.findViewById(R.id.clContent);
            ivRightGas = itemView.findViewById(R.id.ivRightGas);
            tvTestTime = itemView.findViewById(R.id.tvTestTime);
            tvTestStation = itemView.findViewById(R.id.tvTestStation);
            tvTestNo = itemView.findViewById(R.id.tvTestNo);
            tvCount = itemView.findViewById(R.id.tvCount);
            flAppearance = itemView.findViewById(R.id.flAppearance);
            flObd = itemView.findViewById(R.id.flObd);
            llOpenGas = itemView.findViewById(R.id.llOpenGas);
            tvOpenGas = itemView.findViewById(R.id.tvOpenGas);
            ivOpenGas = itemView.findViewById(R.id.ivOpenGas);
            clBod = itemView.findViewById(R.id.clBod);
            clPollution = itemView.findViewById(R.id.clPollution);
            flPollution = itemView.findViewById(R.id.flPollution);
            clAppearance = itemView.findViewById(R.id.clAppearance);
            tvPollutionAmount = itemView.findViewById(R.id.tvPollutionAmount);
        }
    }

    /**
     * Replacing the listener takes effect on the next title click, because each handler reads the
     * field when it runs.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * tag is the id of the clicked view (only R.id.clTitle is sent), view is that view, and pos is
     * the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int tag, View view, int pos);
    }
}
