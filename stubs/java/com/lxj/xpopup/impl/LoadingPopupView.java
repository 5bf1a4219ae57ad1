// Stand-in for the XPopup library (com.lxj.xpopup, not served): a spinner with an optional title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private CharSequence title;
    private TextView titleView;

    /** The layout the caller asked for; 0 is the built-in spinner, which is the only one drawn. */
    protected int bindLayoutId;

    public LoadingPopupView(Context context) {
        this(context, 0);
    }

    public LoadingPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // The spinner panel is built in code here, whereas XPopup inflates a layout resource for
        // it.
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(48, 48, 48, 48);
        panel.setBackgroundColor(Color.argb(0xcc, 0x33, 0x33, 0x33));
        panel.addView(new ProgressBar(getContext()));
        titleView = new TextView(getContext());
        titleView.setTextColor(Color.WHITE);
        panel.addView(titleView);
        centerPopupContainer.removeAllViews();
        centerPopupContainer.addView(panel);
        popupImplView = panel;
        setTitle(title);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        }
        return this;
    }
}
