/*
 * Shows a list of labels as small text tags that wrap onto new lines, with a divider drawable
 * between neighbours. setItems rebuilds every child from the list, creating one of two kinds of
 * view for each label: normal labels become plain text views styled by a background resource and a
 * colour resource, the rest become rounded views filled with the selected or the unselected colour
 * and given white text. Both kinds then get the same text size, padding and text in addTargetView.
 * The two setters change the style of normal labels only for later setItems calls.
 */
package com.seldenia.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.flyco.roundview.RoundTextView;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.seldenia.base.R;
import com.seldenia.base.bean.LabelInfo;

import java.util.List;

public class StoreLabelFlexBoxLayout extends FlexboxLayout {

    private Context mContext;
    /**
     * ARGB fill for selected labels that are not normal; mNormalColor fills the unselected ones.
     */
    private int mSelectedColor = 0xff52D75E;
    private int mNormalColor = 0xffC1C1C1;
    /**
     * Resource id, turned into a colour only when a label view is built.
     */
    private @ColorRes
    int normalTextColor = R.color.cl_FF831B;
    private @DrawableRes
    int normalTextStockColor = R.drawable.shape_maintenace_tag;

    public StoreLabelFlexBoxLayout(Context context) {
        super(context);
        init(context);
    }

    public StoreLabelFlexBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StoreLabelFlexBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_flex_space);
        setDividerDrawable(drawable);
        // Wrapping lets tags move to the next line when a row is full, packed from the start edge.
        setFlexWrap(FlexWrap.WRAP);
        setJustifyContent(JustifyContent.FLEX_START);
        setShowDivider(SHOW_DIVIDER_MIDDLE);//每个 item 中间
    }

    /**
     * A null list throws on size(); an empty list just leaves the layout empty.
     */
    public void setItems(List<LabelInfo> info) {

        //如果数据有改变，重新布局的时候，要先清空之前的数据
        removeAllViews();
        for (int i = 0; i < info.size(); i++) {
            LabelInfo labelInfo = info.get(i);
            if (labelInfo.isIsnormal()) {
                TextView textView = new TextView(mContext);
                textView.setBackgroundResource(normalTextStockColor);
                textView.setTextColor(getResources().getColor(normalTextColor));
                addTargetView(labelInfo, textView);
            } else {
                RoundTextView textView = new RoundTextView(mContext);
                // Rounded views are coloured through their delegate, not through a background
                // resource.
                textView.getDelegate().setBackgroundColor(labelInfo.isSelected() ? mSelectedColor : mNormalColor);
                textView.setTextColor(Color.WHITE);
                textView.getDelegate().setCornerRadius(2);
                addTargetView(labelInfo, textView);
            }
        }
    }

    private void addTargetView(LabelInfo labelInfo, TextView textView) {
        // Text size 11 dp and padding of 6 dp at the sides and 3 dp above and below, turned into
        // pixels for the screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp2px(mContext, 6),
                dp2px(mContext, 3),
                dp2px(mContext, 6),
                dp2px(mContext, 3));
        textView.setText(labelInfo.getName());
        addView(textView);
    }

    /**
     * Scales by display density and truncates, so 6 dp at density 2.0 gives 12 px.
     */
    private int dp2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());

    }

    /**
     * Views already built keep their colour until setItems runs again.
     */
    public void setNormalTextColor(@ColorRes int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public void setNormalTextStockColor(@DrawableRes int normalTextStockColor) {
        this.normalTextStockColor = normalTextStockColor;
    }
}
