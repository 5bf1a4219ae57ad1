/*
 * Full-screen update prompt. It shows release notes from the version info cached on disk, can
 * offer a close control, and on "update now" gets storage permission, downloads the APK and hands
 * it to the system installer. The permission step uses the host app's handler on SdkApplication
 * when one is set, and PermissionUtils otherwise. The download callbacks drive a non-cancellable
 * progress dialog: onStart creates it, onProgress updates it and onSuccess/onFailure dismiss it.
 * The back key is disabled.
 */
package com.valtafen.etclibrary.activity.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.CheckAppVersionBinding;
import com.valtafen.etclibrary.binding.EtcDownloadProgressBinding;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkVersion;
import com.valtafen.etclibrary.network.HttpHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;

/**
 * 描述：检查app版本弹出框
 */
public class AppSdkCheckAppVersionActivity extends AppSdkBaseActivity {
    private CheckAppVersionBinding activityAppSdkCheckAppVersionBinding;

    /**
     * Created in showDownloadDialog and cleared by dismissDownloadDialog, so null means no
     * progress dialog is showing.
     */
    private AlertDialog alertDialog;
    /**
     * Bound only when the dialog is shown in onStart, and onProgress depends on that binding
     * already existing.
     */
    private EtcDownloadProgressBinding layoutEtcDownloadProgressBinding;
    /**
     * Loaded in initViews. downloadApk later reads the download URL from it.
     */
    private AppSdkVersion appSdkVersion;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkCheckAppVersionBinding = CheckAppVersionBinding.inflate(getLayoutInflater());
        setContentView(activityAppSdkCheckAppVersionBinding.getRootView());
        initViews();
    }

    private void initViews() {
        appSdkVersion = AppSdkEtcCacheDiskDataUtils.getInstance().getVersion();
        // When the force flag equals the decrypted constant, the close image is hidden. With the
        // back key disabled, the screen then has no control that calls finish. Otherwise the image
        // is shown and wired to finish.
        if (StringCrypt.decrypt("").equals(appSdkVersion.getForce())) {
            activityAppSdkCheckAppVersionBinding.checkImage.setVisibility(View.GONE);
        } else {
            activityAppSdkCheckAppVersionBinding.checkImage.setVisibility(View.VISIBLE);
            activityAppSdkCheckAppVersionBinding.checkImage.setOnClickListener(this);
        }
        activityAppSdkCheckAppVersionBinding.title.setOnClickListener(this);
        activityAppSdkCheckAppVersionBinding.updateNowText.setOnClickListener(this);
        // 设置内容可滚动
        activityAppSdkCheckAppVersionBinding.detailContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        activityAppSdkCheckAppVersionBinding.detailContent.setText(appSdkVersion.getContent());
    }

    @Override
    protected void onViewClick(View v) {
        int i = v.getId();
        // The close image ends the screen. "Update now" starts the permission and download chain.
        if (i == R.id.img_check_app_version) {
            finish();
        } else if (i == R.id.tv_update_now) {
            checkStoragePermission();
        }
    }

    public void checkStoragePermission() {
        // 存储权限判断
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(EtcSdkSettings.STORAGE_PERMISSIONS, getString(R.string.permission_storage_rationale_message),
                    this, result -> {
                        if (result) {
                            downloadApk();
                        }
                    });
        } else {
            requestStoragePermission();
        }
    }

    // 请求存储权限
    private void requestStoragePermission() {
        // Fallback path: a grant starts the download, and a permanent denial opens a dialog
        // pointing to settings. A temporary denial shows nothing. The rationale dialog receives
        // shouldRequest so the user can continue or stop the request.
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                downloadApk();
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                if (deniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_storage_denied_forever_message);
                }
            }
        }).rationale((activity, shouldRequest) -> {
            AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_storage_rationale_message);
        }).request();
    }

    private void showDownloadDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_etc_download_progress, null);
        layoutEtcDownloadProgressBinding = EtcDownloadProgressBinding.bind(dialogView);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layoutEtcDownloadProgressBinding.getRootView());
        // Non-cancellable on both the builder and the dialog, with outside touches ignored. The
        // progress dialog stays up until onSuccess or onFailure dismisses it.
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // Called after show() so the full-width layout replaces the default dialog window width.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void dismissDownloadDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            // Clearing the field makes a second dismiss call do nothing.
            alertDialog = null;
        }
    }

    private void downloadApk() {
        // The handler is given the public Downloads directory as its target.
        File targetfile = new File(PathUtils.getExternalDownloadsPath());
        HttpHelper.getInstance().downloadFile(appSdkVersion.getAppUrl(), new FileAsyncHttpResponseHandler(targetfile) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                dismissDownloadDialog();
                MessageHelper.getInstance().showMessage(throwable.getLocalizedMessage(), AppSdkCheckAppVersionActivity.this);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                dismissDownloadDialog();
                // AppUtils.installApp passes the downloaded file to the system package installer.
                AppUtils.installApp(file);
            }

            @Override
            public void onStart() {
                showDownloadDialog();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // The 1.0 factor forces floating-point division. Example: 2,500,000 of 10,000,000
                // bytes gives 0.25 × 100 = 25, which sets the bar to 25 and fills 25 into the size
                // text. Plain integer division would stay at 0 until the file completes.
                int i = (int) ((bytesWritten * 1.0 / totalSize) * 100);
                layoutEtcDownloadProgressBinding.progressBar.setProgress(i);
                String format = String.format(getString(R.string.string_downloading_size), i);
                layoutEtcDownloadProgressBinding.progressText.setText(format);
            }
        });
    }

    // 返回键设置为不能返回
    @Override
    public void onBackPressed() {

    }

}
