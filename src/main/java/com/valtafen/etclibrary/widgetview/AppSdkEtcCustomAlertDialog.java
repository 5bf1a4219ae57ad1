/*
 * Builds its own layout in code when first created, with no XML. A white, padded vertical column
 * holds the centred message and an OK button that dismisses the dialog. The message is fixed when
 * the dialog is constructed, and the dialog uses the MyDialog style.
 */
package com.valtafen.etclibrary.widgetview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.valtafen.etclibrary.R;

/** The notice dialog of MessageHelper: a message and one button that closes it. */
public class AppSdkEtcCustomAlertDialog extends Dialog {
    private final String message;

    public AppSdkEtcCustomAlertDialog(Context context, String message) {
        super(context, R.style.MyDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // The padding is 20dp converted to pixels, so it looks the same at every screen density.
        int pad = SizeUtils.dp2px(20);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(getContext());
        // With these ids, code that holds the dialog can find the message and the button through
        // findViewById.
        text.setId(R.id.message);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xFF333333);
        Button ok = new Button(getContext());
        ok.setId(R.id.yes);
        // android.R.string.ok supplies the system's localized OK label.
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> dismiss());
        root.addView(text);
        root.addView(ok);
        setContentView(root);
        // Touches outside the dialog do not close it. The button closes it, and so does the back
        // key, because cancelable is left at its default.
        setCanceledOnTouchOutside(false);
    }
}
