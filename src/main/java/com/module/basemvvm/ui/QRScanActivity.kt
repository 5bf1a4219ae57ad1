/*
 * Scans a barcode with the HMS scan kit once camera permission is granted and returns the decoded
 * text to the caller. initView requests the permission and either starts the scanner or finishes.
 * onActivityResult then reads the scanner's result and finishes.
 */
package com.module.basemvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.module.basemvvm.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.util.PermissionUtil

class QRScanActivity : BaseActivity<BaseViewModel>() {

    /**
     * Request code passed to startScan and matched again in onActivityResult.
     */
    private val REQUEST_CODE_SCAN = 10000

    override fun initLayoutId(): Int? {
        return R.layout.module_base_mvvm_activity_qr_scan
    }

    override fun initIntent() {

    }

    override fun initView() {
        PermissionUtil.requestCameraPermission {
            if (it) {
                // 8191: all supported barcode formats
                val options = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).create()
                ScanUtil.startScan(this, REQUEST_CODE_SCAN, options)
            } else {
                finish()
            }
        }
    }

    override fun initData() {

    }

    override fun initTitleBar() {

    }

    override fun initViewModel(): Class<BaseViewModel> = BaseViewModel::class.java

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan or missing data finishes with no result set, so the caller gets the
        // default cancelled result.
        if (resultCode != Activity.RESULT_OK || data == null) {
            finish()
            return
        }
        // With an OK result under any other request code, the screen stays open.
        if (requestCode == REQUEST_CODE_SCAN) {
            // Only an HmsScan with a non-empty original value yields RESULT_OK and the "data"
            // extra; any other object or an empty value finishes with no result set.
            val obj = data.getParcelableExtra<Parcelable>("SCAN_RESULT")
            if (obj is HmsScan) {
                if (!TextUtils.isEmpty(obj.originalValue)) {
                    LogUtils.d(javaClass.simpleName, "扫码结果 = ${obj.originalValue}")
                    val intent = Intent()
                    intent.putExtra("data", obj.originalValue)
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            } else {
                finish()
            }
        }
    }
}
