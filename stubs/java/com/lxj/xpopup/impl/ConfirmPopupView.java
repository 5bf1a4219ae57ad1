// Stand-in for the XPopup library (com.lxj.xpopup, not served): title, content and two buttons.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = TextUtils.isEmpty(cancelText) ? "取消" : cancelText;
        this.confirmText = TextUtils.isEmpty(confirmText) ? "确定" : confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // The panel is built in code and then replaces whatever the container held; XPopup instead
        // inflates the confirm layout resource into the container.
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(48, 48, 48, 24);
        if (!TextUtils.isEmpty(title)) panel.addView(text(title, Color.BLACK));
        panel.addView(text(content, Color.DKGRAY));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        if (!isHideCancel) {
            TextView cancel = text(cancelText, Color.GRAY);
            cancel.setOnClickListener(v -> {
                if (cancelListener != null) cancelListener.onCancel();
                dismiss();
            });
            buttons.addView(cancel);
        }
        // The confirm text colour is fixed here, whereas XPopup draws it in its configurable
        // primary colour.
        TextView confirm = text(confirmText, Color.rgb(0xfd, 0x5b, 0x20));
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dismiss();
        });
        buttons.addView(confirm);
        panel.addView(buttons);
        centerPopupContainer.removeAllViews();
        centerPopupContainer.addView(panel);
    }

    private TextView text(CharSequence s, int color) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setTextColor(color);
        view.setPadding(24, 24, 24, 24);
        return view;
    }
}
