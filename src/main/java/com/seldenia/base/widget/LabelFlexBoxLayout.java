/*
 * Shows a list of LabelInfo entries as small rounded tags that wrap onto new lines inside a
 * FlexboxLayout. init sets wrapping, start alignment and a divider drawable between items for
 * spacing, and setItems then rebuilds one RoundTextView per entry. The colors and strokeMode are
 * read only inside setItems, so their setters must be called before it to take effect.
 */
package com.seldenia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.flyco.roundview.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.seldenia.base.R;
import com.seldenia.base.bean.LabelInfo;

import java.util.List;

public class LabelFlexBoxLayout extends FlexboxLayout {
    /**
     * Fill colors used outside strokeMode: mSelectedColor for entries whose isSelected is true,
     * mNormalColor for the rest.
     */
    private int mSelectedColor = 0xFF52D75E;
    private int mNormalColor = 0xFFC1C1C1;
    private Context mContext;
    /**
     * When true, every tag gets a white fill, a thin grey border and grey text, ignoring
     * isSelected and both fill colors.
     */
    private boolean strokeMode;

    public LabelFlexBoxLayout(Context context) {
        super(context);
        init(context);
    }

    public LabelFlexBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LabelFlexBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.shape_flex_space));
        setFlexWrap(1); // wrap
        setJustifyContent(0); // flex start
        setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
    }

    public void setItems(List<LabelInfo> labels) {
        // Existing tags are cleared first, so repeated calls replace the tags rather than append
        // to them. An empty list leaves the layout empty, and a null list throws
        // NullPointerException at size().
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            LabelInfo info = labels.get(i);
            RoundTextView labelTv = new RoundTextView(mContext);
            if (strokeMode){
                labelTv.getDelegate().setBackgroundColor(0xFFFFFFFF);
                labelTv.getDelegate().setStrokeWidth(1);
                labelTv.getDelegate().setStrokeColor(0xffe4e4e4);
                labelTv.setTextColor(0xff999999);
            }else {
                labelTv.getDelegate().setBackgroundColor(info.isSelected() ? mSelectedColor : mNormalColor);
                labelTv.setTextColor(0xFFFFFFFF);
            }
            labelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            labelTv.setGravity(Gravity.CENTER);
            labelTv.getDelegate().setCornerRadius(2);
            // Padding is 6 dp horizontally and 3 dp vertically, converted to pixels for the
            // current screen density.
            labelTv.setPadding(dp2px(mContext, 6), dp2px(mContext, 3), dp2px(mContext, 6), dp2px(mContext, 3));
            labelTv.setText(info.getName());
            addView(labelTv);
        }
    }


    /**
     * The cast truncates: at density 2.75, 6 dp gives 16.5 and becomes 16 px.
     */
    private int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public void setNormalColor(int mNormalColor) {
        this.mNormalColor = mNormalColor;
    }

    public void setSelectedColor(int mSelectedColor) {
        this.mSelectedColor = mSelectedColor;
    }

    public void setStrokeMode(boolean strokeMode) {
        this.strokeMode = strokeMode;
    }
}
