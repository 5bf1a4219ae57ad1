// Stand-in for promptlibrary (me.leefeng.promptlibrary), not served: an action sheet of buttons
// (an AlertDialog list) and a loading dialog over an activity.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Keeps at most one dialog: each show dismisses the current one first. The sheet lists the button
 * texts and runs the picked button's listener, and an optional cancel button becomes the negative
 * button.
 */
public class PromptDialog {
    private final Context context;
    private Dialog dialog;

    public PromptDialog(Activity context) {
        this.context = context;
    }

    public PromptDialog(Context context) {
        this.context = context;
    }

    public void showAlertSheet(String title, boolean cancelable, final PromptButton cancel,
                               final PromptButton... buttons) {
        dismissImmediately();
        String[] texts = new String[buttons.length];
        for (int i = 0; i < buttons.length; i++) texts[i] = buttons[i].getText();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        PromptButton b = buttons[which];
                        if (b.getListener() != null) b.getListener().onClick(b);
                    }
                });
        if (title != null && !title.isEmpty()) builder.setTitle(title);
        if (cancel != null) {
            builder.setNegativeButton(cancel.getText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (cancel.getListener() != null) cancel.getListener().onClick(cancel);
                }
            });
        }
        dialog = builder.show();
    }

    public void showLoading(String text) {
        showLoading(text, true);
    }

    public void showLoading(String text, boolean withAnim) {
        dismissImmediately();
        dialog = ProgressDialog.show(context, null, text, true, false);
    }

    public void dismissImmediately() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
