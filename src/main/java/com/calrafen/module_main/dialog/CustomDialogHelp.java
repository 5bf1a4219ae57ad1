/*
 * Builds a promotion prompt from the dialog_help layout. The Builder's setters only store values.
 * create() picks the shown title and message, binds both buttons through bindButton and sets the
 * layout as the dialog's content. Nothing is read until create(), so the setters may be called in
 * any order, and each create() call makes a fresh dialog from the current values.
 */
package com.calrafen.module_main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calrafen.module_main.R;
import com.seldenia.base.bean.PromotionDataResult;

/**
 * Prompt for a promotion, built through Builder like CustomDialog: the promotion's own title and
 * message (setConfig) win over the ones set by text, and each button only calls its listener.
 */
public class CustomDialogHelp extends Dialog {

    /**
     * theme is a style resource; create() always passes R.style.Dialog.
     */
    public CustomDialogHelp(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private PromotionDataResult config;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfig(PromotionDataResult config) {
            this.config = config;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialogHelp create() {
            final CustomDialogHelp dialog = new CustomDialogHelp(context, R.style.Dialog);
            // The layout is inflated without a parent, so the layout_ params on dialog_help's root
            // are not applied.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_help, null);
            // A promotion whose prompt title is null or empty falls back to the title from
            // setTitle. For example, a config with an empty title plus setTitle("Tip") shows Tip,
            // and with neither set the view gets null text.
            String shownTitle = config != null && !TextUtils.isEmpty(config.getPromptTitle()) ? config.getPromptTitle() : title;
            String shownMessage = config != null && !TextUtils.isEmpty(config.getPromptMsg()) ? config.getPromptMsg() : message;
            ((TextView) layout.findViewById(R.id.tvTitle)).setText(shownTitle);
            ((TextView) layout.findViewById(R.id.tvMessage)).setText(shownMessage);
            // which tells the shared listener type which button was tapped, using the standard
            // Dialog button constants.
            bindButton(dialog, (TextView) layout.findViewById(R.id.positiveTextView), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (TextView) layout.findViewById(R.id.negativeTextView), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void bindButton(final CustomDialogHelp dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Only a null text hides the button; an empty string still shows it, blank.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // Without a listener the button is shown, but a tap does nothing.
            if (listener != null) {
                button.setOnClickListener(v -> listener.onClick(dialog, which));
            }
        }
    }
}
