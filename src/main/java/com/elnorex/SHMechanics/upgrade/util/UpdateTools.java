/*
 * Checks a remote endpoint for a newer app build and, when one is reported, hands the download to
 * the AllenVersionChecker library. checkVersion reads the installed version name through
 * getVersionName and getPackageInfo, posts it with APP_TYPE as JSON to the URL given to the
 * constructor, and routes the reply to downloadApk. downloadApk parses the reply, builds a UIData
 * and passes it to buildDownLoadApk, which sets up a download with a custom dialog. The caller's
 * Consumer gets a UIData on request failure or after a new version is found, and no request is
 * sent while the device reports no available network.
 */
package com.elnorex.SHMechanics.upgrade.util;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.allenliu.versionchecklib.core.http.HttpHeaders;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.elnorex.SHMechanics.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTools {

    /**
     * Used for package info, the connectivity service and starting both library missions.
     */
    private Context context;
    private String checkUrl;
    public String TAG = this.getClass().getSimpleName();
    public static final String APP_TYPE = "A";

    /**
     * checkUrl is reused as the request URL, as the failure UIData's download URL and as a suffix
     * on the success message.
     */
    public UpdateTools(@NonNull Context context, @NonNull String url) {
        this.context = context;
        this.checkUrl = url;
    }

    /**
     * Falls back to 1 when the package manager cannot find this app's own package; the exception
     * is printed, not thrown.
     */
    public int getVersionCode() {
        int versionCode = 1;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            PackageInfo packageInfo = getPackageInfo();
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * Falls back to the preset name when the package lookup fails; this value is what checkVersion
     * sends as current_version.
     */
    public String getVersionName() {
        String versionName = "1.0.0Bate";
        try {
            // 获取软件版本名，对应AndroidManifest.xml下android:versionName
            versionName = getPackageInfo().versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks for no extra sections, which is enough for versionCode and versionName.
        return pm.getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * 是否有网络
     */
    private boolean checkNetWork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that counts as offline.
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    public void checkVersion(final Consumer<UIData> callback) {

        // When offline it returns without calling the callback, so the caller gets no result at
        // all in that case.
        if (!checkNetWork()) return;

        String version = getVersionName();

        HttpParams httpParams = new HttpParams();
        httpParams.put("app_type", APP_TYPE);
        httpParams.put("current_version", version);


        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Content-Type", "application/json;charset=UTF-8");
        httpHeaders.put("Accept", "application/json");


        // POSTJSON sends the params as a JSON body, which is why the headers declare JSON for both
        // request and response.
        AllenVersionChecker.getInstance()
                .requestVersion()
                .setRequestMethod(HttpRequestMethod.POSTJSON)
                .setHttpHeaders(httpHeaders)
                .setRequestParams(httpParams)
                .setRequestUrl(checkUrl)
                .request(new RequestVersionListener() {

                    // Returns null instead of a UIData, so the result is handled only by
                    // downloadApk.
                    @Override
                    @Nullable
                    public UIData onRequestVersionSuccess(String result) {
                        downloadApk(result, callback);
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        // On failure the callback gets a placeholder UIData with content "failed"
                        // and the check URL as its download URL.
                        UIData uiData = UIData.create();
                        uiData.setContent("failed");
                        uiData.setTitle("version");
                        uiData.setDownloadUrl(checkUrl);
                        if (callback != null) callback.accept(uiData);
                    }
                })
                .excuteMission(context);


    }


    private boolean downloadApk(String result, final Consumer<UIData> callback) {
        // A null or empty body ends the check without calling the callback.
        if (result == null || result.length() == 0) return true;

        Log.i(TAG, result);

        try {
            // Expected shape is status plus data with hasNew, message, url, title and
            // enforceUpdate; any missing key throws JSONException, which is printed and also skips
            // the callback.
            JSONObject jsonObject = new JSONObject(result);
            // data is read before status is checked, so a reply lacking data fails here even when
            // its status would have ended the check.
            JSONObject data = jsonObject.getJSONObject("data");
            // Any status other than the expected success text, or hasNew false, ends quietly with
            // no callback.
            if (!"成功".equals(jsonObject.getString("status"))) return true;
            if (!data.getBoolean("hasNew")) return true;

            UIData uiData = UIData.create();
            uiData.setContent(data.getString("message"));
            String download_url = data.getString("url");
            uiData.setTitle(data.getString("title"));
            uiData.setDownloadUrl(download_url);
            boolean enforceUpdate = data.getBoolean("enforceUpdate");
            // The download is set up before the callback runs.
            buildDownLoadApk(uiData, enforceUpdate);
            // The callback receives the content with a newline and the check URL appended, e.g.
            // "Bug fixes" becomes "Bug fixes", a line break, then checkUrl.
            if (callback != null)
                callback.accept(uiData.setContent(uiData.getContent() + "\n" + checkUrl));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void buildDownLoadApk(final UIData uiData, boolean force_update) {

        // Each run forces a fresh download and shows progress and failure dialogs but no system
        // notification.
        DownloadBuilder downloadBuilder = AllenVersionChecker
                .getInstance()
                .downloadOnly(uiData)
                .setForceRedownload(true)
                .setShowNotification(false)
                .setShowDownloadingDialog(true)
                .setShowDownloadFailDialog(true)
                .setSilentDownload(false)
                .setNotificationBuilder(NotificationBuilder.create()
                        .setIcon(R.mipmap.shqxw)
                        .setContentText("更新版本")
                        .setRingtone(true)
                        .setTicker("更新版本"));

        downloadBuilder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                String content = versionBundle.getContent();
                UpgradeDialog normalDialog = new UpgradeDialog(context, R.style.dialog,
                        R.layout.fragment_upgrade);
                TextView textView = (TextView) normalDialog.findViewById(R.id.tv);
                // Fills R.id.tv with the version content, or with the find_upgrade string when the
                // content is null.
                textView.setText(content == null ? context.getString(R.string.find_upgrade) : content);
                return normalDialog;
            }
        });


        // The force-update listener is attached only when the server marks the update as enforced.
        if (force_update) downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
            @Override
            public void onShouldForceUpdate() {
                Log.e(TAG, "强制更新未实现..");
            }
        });

        // Nothing is shown to the user until this call starts the download mission.
        downloadBuilder.excuteMission(context);

        //接下来的东西交给AllenVersionChecker库自行处理
    }

}
