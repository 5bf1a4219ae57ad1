// Stand-in for FlycoRoundView's RoundFrameLayout (not served by the registry): a FrameLayout whose
// background RoundViewDelegate draws.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout XML attributes are ignored in this stub, unlike FlycoRoundView; only the delegate's
 * setters style it.
 */
public class RoundFrameLayout extends FrameLayout {
    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundFrameLayout(Context context) { this(context, null); }

    public RoundFrameLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public RoundViewDelegate getDelegate() { return delegate; }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && delegate.isRadiusHalfHeight()) delegate.setBgSelector();
    }
}
