// Stand-in for CheckVersionLib (com.allenliu.versionchecklib), not served: runs a version check
// mission, or for a download-only mission shows the update dialog (the custom one when given).
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class DownloadBuilder {
    private final RequestVersionBuilder request;
    private final RequestVersionListener listener;
    private final UIData uiData;
    private CustomVersionDialogListener customVersionDialogListener;
    private ForceUpdateListener forceUpdateListener;
    private boolean forceRedownload, showNotification, showDownloadingDialog, showDownloadFailDialog, silentDownload;
    private NotificationBuilder notificationBuilder;

    DownloadBuilder(RequestVersionBuilder request, RequestVersionListener listener) {
        this.request = request;
        this.listener = listener;
        this.uiData = null;
    }

    public static DownloadBuilder forUiData(UIData uiData) {
        return new DownloadBuilder(uiData);
    }

    private DownloadBuilder(UIData uiData) {
        this.request = null;
        this.listener = null;
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean v) {
        forceRedownload = v;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean v) {
        showNotification = v;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean v) {
        showDownloadingDialog = v;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean v) {
        showDownloadFailDialog = v;
        return this;
    }

    public DownloadBuilder setSilentDownload(boolean v) {
        silentDownload = v;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder builder) {
        notificationBuilder = builder;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener l) {
        customVersionDialogListener = l;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener l) {
        forceUpdateListener = l;
        return this;
    }

    /**
     * With a version request this only sends it: the UIData that onRequestVersionSuccess returns
     * is dropped, so no dialog follows, while the library shows one for it; no APK is ever
     * downloaded, and the download, notification and silent flags are stored but never read.
     */
    public void excuteMission(Context context) {
        if (request != null) {
            request.send(listener);
            return;
        }
        Dialog dialog = customVersionDialogListener != null
                ? customVersionDialogListener.getCustomVersionDialog(context, uiData)
                : new AlertDialog.Builder(context).setTitle(uiData.getTitle()).setMessage(uiData.getContent()).create();
        if (forceUpdateListener != null) {
            dialog.setCancelable(false);
            forceUpdateListener.onShouldForceUpdate();
        }
        dialog.show();
    }
}
