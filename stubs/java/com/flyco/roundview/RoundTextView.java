// Stand-in for FlycoRoundView's RoundTextView (not served by the registry): a TextView whose
// background RoundViewDelegate draws.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Layout XML attributes are ignored in this stub, unlike FlycoRoundView; only delegate setters
 * style it.
 */
public class RoundTextView extends TextView {
    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundTextView(Context context) { this(context, null); }

    public RoundTextView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public RoundViewDelegate getDelegate() { return delegate; }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && delegate.isRadiusHalfHeight()) delegate.setBgSelector();
    }
}
