// Stand-in for FlycoRoundView's RoundLinearLayout (not served by the registry): a LinearLayout whose
// background RoundViewDelegate draws.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout XML attributes are ignored in this stub, unlike FlycoRoundView; only the delegate's
 * setters style it.
 */
public class RoundLinearLayout extends LinearLayout {
    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundLinearLayout(Context context) { this(context, null); }

    public RoundLinearLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public RoundViewDelegate getDelegate() { return delegate; }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && delegate.isRadiusHalfHeight()) delegate.setBgSelector();
    }
}
