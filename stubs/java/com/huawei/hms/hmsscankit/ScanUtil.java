// Stand-in for the Huawei scan kit (com.huawei.hms, a QR scanning device, not served): there is no
// scanner, so a scan starts nothing and the caller's screen stays until it is left.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public final class ScanUtil {
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_CAMERA = 1;

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        return ERROR_NO_CAMERA;
    }
}
