/*
 * One shared helper that shows toasts, a notice dialog and a loading dialog for the SDK's screens.
 * The handler and cancelable settings are shared state. A handler set through setHandler turns the
 * next showMessage into a notice and is used up by it; when the notice closes it sends message 0
 * to that handler. cancelable applies to every later dialog until it is changed. A new loading
 * dialog replaces the one before it, and dismiss closes the current one. Dialogs show only for a
 * live Activity context.
 */
package com.valtafen.etclibrary.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialog;

/**
 * Messages of the SDK's screens: short texts as toasts, notices as a dialog whose closing is
 * handed to the set handler, and the loading dialog shown while a request runs.
 */
public final class MessageHelper {
    private static final MessageHelper INSTANCE = new MessageHelper();

    /**
     * Used up by the next notice that shows: show clears it, so one handler serves one notice.
     */
    private Handler handler;
    /**
     * Shared by notices and loading dialogs; setDismissible, setDismissed, setAutoDismiss and
     * setShowDialog all set this same flag.
     */
    private boolean cancelable = true;
    private ProgressDialog loading;
    private AppSdkEtcCustomAlertDialog notice;

    private MessageHelper() {
    }

    public static MessageHelper getInstance() {
        return INSTANCE;
    }

    public MessageHelper setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public MessageHelper setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MessageHelper setDismissible(boolean dismissible) {
        return setCancelable(dismissible);
    }

    public MessageHelper setDismissed(boolean dismissed) {
        return setCancelable(dismissed);
    }

    public MessageHelper setAutoDismiss(boolean autoDismiss) {
        return setCancelable(autoDismiss);
    }

    public MessageHelper setShowDialog(boolean showDialog) {
        return setCancelable(showDialog);
    }

    /** A short text as a toast; with a handler set, a notice whose closing is handed to it. */
    public void showMessage(String message, Context context) {
        // A set handler takes priority, and the text goes to a notice even when it is empty.
        if (handler != null) {
            show(message, context);
            return;
        }
        // Empty text or a null context shows nothing.
        if (TextUtils.isEmpty(message) || context == null) {
            return;
        }
        // Uses the application context, so the toast holds no reference to the screen.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message, Context context) {
        showMessage(message, context);
    }

    public void dispatch(String message, Context context) {
        showMessage(message, context);
    }

    public void sendMessage(String message, Context context) {
        showMessage(message, context);
    }

    /** A notice in a dialog; its closing is handed to the handler set for it, if one is. */
    public void show(String message, Context context) {
        // Needs a live Activity; otherwise nothing shows and the handler stays set for the next
        // call.
        if (!(context instanceof Activity) || !ActivityUtils.isActivityAlive((Activity) context)) {
            return;
        }
        // Takes the handler and clears the field, so a later notice without a new handler cannot
        // signal this one's owner.
        final Handler target = handler;
        handler = null;
        notice = new AppSdkEtcCustomAlertDialog(context, message);
        notice.setCancelable(cancelable);
        // Runs on any dismissal, including back or an outside tap when cancelable is true.
        notice.setOnDismissListener(dialog -> {
            if (target != null) {
                target.sendEmptyMessage(0);
            }
        });
        notice.show();
    }

    public AppSdkEtcCustomAlertDialog getCurrentDialog() {
        return notice;
    }

    /** The loading dialog. */
    public void show(Activity activity) {
        showLoading(null, activity);
    }

    public void showLoading(Activity activity) {
        showLoading(null, activity);
    }

    public void showLoading(String message, Context context) {
        if (!(context instanceof Activity) || !ActivityUtils.isActivityAlive((Activity) context)) {
            return;
        }
        // Closes the previous loading dialog so only one shows at a time.
        dismiss();
        loading = new ProgressDialog(context);
        loading.setMessage(message);
        loading.setCancelable(cancelable);
        loading.show();
    }

    public void dismiss() {
        if (loading != null) {
            // With no owner activity the top activity is checked instead. A dialog whose activity
            // is gone is not dismissed, but the reference is dropped either way.
            if (loading.isShowing() && ActivityUtils.isActivityAlive(loading.getOwnerActivity() == null
                    ? ActivityUtils.getTopActivity() : loading.getOwnerActivity())) {
                loading.dismiss();
            }
            loading = null;
        }
    }

    public void dismissLoading() {
        dismiss();
    }
}
