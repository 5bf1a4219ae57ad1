/*
 * A RoundTextView tag with a white fill, grey border and dark text that can be switched to a
 * highlighted look. It has two independent selection flags, each with its own setter and getter,
 * and both setters apply the same highlight colors. setCustom replaces the default look that init
 * sets.
 */
package com.seldenia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.flyco.roundview.RoundTextView;

public class LabelItem extends RoundTextView {
    private Context mContext;
    /**
     * Flag for setSelectedOwner, which restores the default border and text color when given
     * false.
     */
    private boolean mSelected;
    /**
     * Flag for setSelectedOwnerr. That setter paints the highlight only when given true, so
     * setting it to false leaves the current colors as they are.
     */
    private boolean mmSelected;

    public LabelItem(Context context) {
        super(context);
        init(context);
    }

    public LabelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LabelItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        getDelegate().setBackgroundColor(0xFFFFFFFF);
        getDelegate().setStrokeWidth(1);
        getDelegate().setStrokeColor(0xffcccccc);
        setTextColor(0xff333333);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        setGravity(Gravity.CENTER);
        setPadding(dp2px(context, 10), dp2px(context, 6), dp2px(context, 10), dp2px(context, 6));
        getDelegate().setCornerRadius(4);
    }

    public void setSelectedOwner(boolean selected) {
        this.mSelected = selected;
        if (selected){
            getDelegate().setStrokeColor(0xfffd5b20);
            setTextColor(0xfffd5b20);
        }else {
            getDelegate().setStrokeColor(0xffcccccc);
            setTextColor(0xff333333);
        }
    }

    public void setSelectedOwnerr(boolean selected) {
        this.mmSelected = selected;
        if (selected){
            getDelegate().setStrokeColor(0xfffd5b20);
            setTextColor(0xfffd5b20);
        }
    }

    /**
     * Overrides the fill, border and text colors and the corner radius. Turning off half-height
     * rounding lets cornerRadius apply as given.
     */
    public void setCustom(int normalColor, int strokeColor, int textColor, int textSize, int cornerRadius){
        getDelegate().setBackgroundColor(normalColor);
        getDelegate().setStrokeColor(strokeColor);
        setTextColor(textColor);
        // This setTextSize overload takes scaled sp units, unlike the dip size that init uses.
        setTextSize(textSize);
        getDelegate().setIsRadiusHalfHeight(false);
        getDelegate().setCornerRadius(cornerRadius);
    }

    private int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public boolean isSelectedOwner() {
        return mSelected;
    }

    public boolean isSelectedOwnerr(){
        return mmSelected;
    }
}
