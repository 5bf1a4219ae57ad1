// Stand-in for the Polyv video SDK's client (a video cloud service, not rebuilt): keeps the
// account the app sets and the download directory; it talks to no server.
package com.easefun.polyvsdk;

import android.content.Context;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();
    private String userId;
    private String[] secrets = new String[0];
    private File downloadDir;
    private boolean multiDownloadAccount;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    public void settingsWithUserid(String userId, String... secrets) {
        this.userId = userId;
        this.secrets = secrets;
    }

    public void initSetting(Context context) {
        if (downloadDir == null) downloadDir = new File(context.getFilesDir(), "polyvdownload");
    }

    public String getUserId() { return userId; }
    public boolean isMultiDownloadAccount() { return multiDownloadAccount; }
    public void setMultiDownloadAccount(boolean multi) { multiDownloadAccount = multi; }
    public File getDownloadDir() { return downloadDir; }
    public void setDownloadDir(File dir) { downloadDir = dir; }
}
