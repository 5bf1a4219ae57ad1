/*
 * Shows the two custom alert dialogs used around runtime permission requests, both built on the
 * current top activity. The rationale dialog lets the user continue a pending PermissionUtils
 * request, while the settings dialog sends the user to the app's system details screen.
 */
package com.valtafen.etclibrary.utils;

import android.app.Activity;
import android.graphics.Color;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

/**
 * 权限弹窗工具类
 */
public class AppSdkPermissionDialogUtils {

    /**
     * 展示权限描述弹窗
     *
     * @param shouldRequest
     * @param msg
     */
    public static void showRationaleDialog(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest, int msg) {

        // With no top activity nothing is shown, and in this case shouldRequest is never answered.
        Activity context = ActivityUtils.getTopActivity();
        if (context == null) {
            return;
        }

        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(context);
        // msg is a string resource id; getString throws Resources.NotFoundException for an id that
        // does not exist.
        dialog.setMessageText(context.getResources().getString(msg));
        dialog.setTitleText(StringCrypt.decrypt(""));
        // Color.parseColor throws IllegalArgumentException if the decrypted text is not a colour
        // it recognises.
        dialog.setMessageColor(Color.parseColor(StringCrypt.decrypt("")));
        // Not cancelable, so back presses and outside taps do not close it and the user has to
        // pick a button.
        dialog.setCancelable(false);
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                // again(true) tells PermissionUtils to go on with the request; the No button only
                // dismisses, so the request is not continued.
                shouldRequest.again(true);
            }
        });
        dialog.setNoButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 展示权限设置弹窗
     *
     * @param msg
     */
    public static void showPermissionSettingsDialog(int msg) {

        Activity context = ActivityUtils.getTopActivity();
        if (context == null) {
            return;
        }

        AppSdkEtcCustomAlertDialogCopy signOutDialog = new AppSdkEtcCustomAlertDialogCopy(context);
        signOutDialog.setMessageText(context.getResources().getString(msg));
        signOutDialog.setTitleText(StringCrypt.decrypt(""));
        signOutDialog.setMessageColor(Color.parseColor(StringCrypt.decrypt("")));
        signOutDialog.setCancelable(false);
        signOutDialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                signOutDialog.dismiss();
                // Opens the system screen for this app's details, where permissions can be granted
                // by hand.
                PermissionUtils.launchAppDetailsSettings();
            }
        });
        signOutDialog.setNoButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                signOutDialog.dismiss();
            }
        });
        signOutDialog.show();
    }
}
