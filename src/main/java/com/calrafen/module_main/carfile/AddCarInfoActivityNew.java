/*
 * Lets the user photograph a vehicle license, runs the photo through the OCR RecognizeService, and
 * on a recognized result opens LicenseInformationActivity with the image path and raw result while
 * uploading the same image through the Qiniu uploader. The scan button starts CameraActivity,
 * which writes to the file from FileUtil.getSaveFile, and onActivityResult reads that same path
 * for recognition and upload. The isGetVehicle flag gates the Next button and is set only after a
 * result containing words_result. scanResult and imgPath carry the data to the next screen. A
 * successful upload stores the main URL joined with the returned key in shared preferences under
 * licenseqiniuyunurl.
 */
package com.calrafen.module_main.carfile;

import com.baidu.ocr.RecognizeService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.calrafen.module_main.R;
import com.calrafen.module_main.baidu.FileUtil;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.util.QiNiuYunUtil;
import com.seldenia.base.util.SharedPreferencesUtils;
import com.seldenia.base.util.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

public class AddCarInfoActivityNew extends BaseActivityNew {

    private ImageView ivScan;
    private TextView tvCarPhoto;
    private TextView tvNext;
    private Intent intent;

    /**
     * Request codes passed to startActivityForResult; onActivityResult chooses the recognition
     * call by matching them together with RESULT_OK.
     */
    private static final int REQUEST_CODE_GENERAL_WEBIMAGE = 110;
    private static final int REQUEST_CODE_ACCURATE = 108;
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120;
    private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;

    private UploadManager uploadManager;
    private String uploadFilePath;
    private String keyname;
    private long uploadFileLength;
    private String scanResult;
    private String imgPath;
    /**
     * Stays false until a vehicle license result contains words_result, and getLicenseInfo refuses
     * to continue while it is false.
     */
    private boolean isGetVehicle = false;
    private String accessToken;
    private AlertDialog.Builder alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcarinfo);
        setTitle("添加爱车");
        alertDialog = new AlertDialog.Builder(this);
        initView();
        initClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance(AddCarInfoActivityNew.this).release();
    }

    private void initView() {
        tvCarPhoto = findViewById(R.id.tvCarPhoto);
        tvNext = findViewById(R.id.tvNext);
        ivScan = findViewById(R.id.ivScan);
    }


    private void initClick() {
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLicenseInfo();
            }
        });
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCarInfoActivityNew.this, CameraActivity.class);
                // The camera writes the picture to the shared save file, and onActivityResult
                // later reads the same path for recognition and upload.
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "general");
                startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
                // imgPath is set when the camera is launched, so it holds the path the camera will
                // fill, not a confirmed photo.
                imgPath =  FileUtil.getSaveFile(getApplication()).getAbsolutePath();
            }
        });
    }

    private void getLicenseInfo() {
        // Serves both as the Next button handler and as the step after recognition. Once
        // isGetVehicle is true, it forwards imgPath and scanResult and closes this screen.
        // Otherwise it shows the please_scan_img toast.
        if (isGetVehicle) {
            intent = new Intent(AddCarInfoActivityNew.this, LicenseInformationActivity.class);
            intent.putExtra("imgPath", imgPath);
            intent.putExtra("scanResult", scanResult);
            startActivity(intent);
            // finish removes this screen, so back navigation from the license screen skips it.
            finish();
        } else {
            ToastUtil.INSTANCE.showToast(getApplicationContext(), getResources().getString(R.string.please_scan_img));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 识别成功回调，行驶证识别
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == Activity.RESULT_OK) {
            RecognizeService.recVehicleLicense(AddCarInfoActivityNew.this,
                    FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            Log.e("result", result);
                            // There are three outcomes. A non-empty result containing words_result
                            // is accepted. A non-empty result without it is shown to the user as a
                            // long toast. A null or empty result shows a rescan message.
                            if (result != null && result.length() > 0) {
                                if (result.contains("words_result")) {
                                    scanResult = result;
                                    isGetVehicle = true;
                                    // getLicenseInfo runs before upLoad is called, and the
                                    // upload's completion handler writes only to shared
                                    // preferences, not to this screen's views.
                                    getLicenseInfo();
                                    //七牛云上传
                                    File file = new File(FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                                    // The upload token comes from shared preferences under
                                    // uploadToken and defaults to an empty string when it is
                                    // absent.
                                    upLoad(SharedPreferencesUtils.getParam(AddCarInfoActivityNew.this,
                                            "uploadToken", "").toString(), file);
                                } else {
                                    Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "扫描失败，请重新扫描", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }

        // 识别成功回调，高精度
        if (requestCode == REQUEST_CODE_ACCURATE && resultCode == Activity.RESULT_OK) {
            // High-accuracy and business-license results are only logged; they set neither
            // scanResult nor isGetVehicle, so they never unlock Next.
            RecognizeService.recAccurate(AddCarInfoActivityNew.this,
                    FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            Log.e("resultgao", result);

                        }
                    });
        }

        // 识别成功回调，营业执照识别
        if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {
            RecognizeService.recBusinessLicense(AddCarInfoActivityNew.this,
                    FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            Log.e("result", result);
                        }
                    });
        }
    }

    /**
     * Uploads uploadFile under a fresh key with the given token. Progress is logged, and the
     * file's URL is recorded in preferences once the upload succeeds.
     */
    private void upLoad(String uploadToken, File uploadFile) {
        UpProgressHandler upProgressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.i("qiniutest", "percent:" + percent);
            }
        };
        // Passes no extra params and no mime type, enables the CRC check, attaches the progress
        // logger and gives no cancellation signal.
        UploadOptions uploadOptions = new UploadOptions(null, null, true, upProgressHandler, null);
        UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                System.currentTimeMillis();
                if (info.isOK()) {
                    try {
                        Log.e("resultsuccess", response.toString() + info.toString());
                        // The stored URL is mainUrl followed directly by the key. For example, a
                        // base B and a key test_123 give B followed by test_123, and a missing
                        // mainUrl leaves just the key.
                        String baseUrl = SharedPreferencesUtils.getParam(AddCarInfoActivityNew.this, "mainUrl", "").toString();
                        SharedPreferencesUtils.setParam(AddCarInfoActivityNew.this, "licenseqiniuyunurl", baseUrl + response.getString("key"));
                    } catch (Exception e) {
                        Log.e("resultexception", response.toString());
                    }
                } else {
                    Log.e("resultnotok", "上传失败");

                }
            }
        };
        // The object key is test_ followed by the current epoch milliseconds; for example, an
        // upload at 1000 ms gets test_1000.
        keyname = "test_" + new Date().getTime();
        QiNiuYunUtil.getInstance();
        // getInstance is called before getQiNiuYun, and put receives the file, key, token,
        // completion handler and options in that order.
        QiNiuYunUtil.getQiNiuYun().put(uploadFile, keyname, uploadToken, upCompletionHandler, uploadOptions);
    }

    private void scanImg() {
        Intent intent = new Intent(AddCarInfoActivityNew.this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, REQUEST_CODE_GENERAL_WEBIMAGE);
    }
}
