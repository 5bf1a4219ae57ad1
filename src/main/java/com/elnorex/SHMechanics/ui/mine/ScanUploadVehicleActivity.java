/*
 * First step of binding a vehicle. The user picks or captures one photo of the vehicle license,
 * and the presenter uploads it with a wait dialog shown. Once the license is parsed, the presenter
 * calls translateTOIdActivity, which starts ScanUploadIdCardActivity for a result. It passes along
 * the license and the user type read from this activity's own intent. When that step returns
 * RESULT_OK under REQUEST_CODE, this activity opens HealthActivity with FLAG_ACTIVITY_CLEAR_TOP
 * and finishes.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.exts.beans.ImgBean;
import com.elnorex.SHMechanics.exts.dialog.PickPhotoDialog;
import com.elnorex.SHMechanics.model.beanpo.LicenseSacnRespPO;
import com.elnorex.SHMechanics.presenter.ScanUploadPresenter;
import com.elnorex.SHMechanics.presenter.contract.ScanUploadContract;
import com.elnorex.SHMechanics.util.FileUtils;
import com.elnorex.SHMechanics.util.ImageUtil;
import com.elnorex.SHMechanics.util.PickDialogTool;
import com.elnorex.SHMechanics.util.ToastUtil;

import java.io.File;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 扫描证件上传
 */
public class ScanUploadVehicleActivity extends BaseActivity<ScanUploadPresenter> implements ScanUploadContract.View {

    /**
     * Tags the ID-card step. Picker results also arrive in onActivityResult, so this code tells
     * the ID-card step's result apart from them.
     */
    public static final int REQUEST_CODE = 10;

    private Button btnUpload;

    /**
     * Read from the "user_type" extra and only passed on unchanged to the ID-card step.
     */
    private String userType;

    /**
     * Kept after showing so permission results, activity results and onDestroy can reach the
     * dialog.
     */
    PickPhotoDialog pickPhotoDialog;

    private PromptDialog promptDialog;

    private void initEvent() {
        // Every tap opens a fresh picker dialog through showChoosePictureDialog.
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePictureDialog();
            }
        });
    }


    @Override
    public void userNightMode(boolean on) {

    }

    @Override
    public void showWaitDialog() {
        // A new dialog is made on each show. dismissWaitDialog closes the latest one and needs
        // this to have run first.
        promptDialog = new PromptDialog(this);
        promptDialog.showLoading("正在上传中,请稍后");
    }

    @Override
    public void dismissWaitDialog() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void showChoosePictureDialog() {
        // Both picker paths compress the image bytes and hand them to the presenter with the file
        // path.
        pickPhotoDialog = PickDialogTool.showPickDialog(this, 80, false, 1, new PickPhotoDialog.OnPhotoResultListener() {
            @Override
            public void onCameraResult(String path, byte[] datas) {
                byte[] bs = ImageUtil.samplingRateCompress(datas);
                mPresenter.uploadScanFile(path, bs);
            }

            @Override
            public void onCutPhotoResult(Bitmap bitmap) {

            }

            @Override
            public void onPhotoResult(List<ImgBean> selectedImgs) {
                Log.i("IMAGE_CHOOSE", "选择了一些图片：" + selectedImgs.size());

                // Only exactly one selected image is uploaded. None or several shows a toast on
                // the UI thread.
                if (selectedImgs != null && selectedImgs.size() == 1) {
                    ImgBean imgBean = selectedImgs.get(0);
                    mPresenter.uploadScanFile(imgBean.getPath(), ImageUtil.samplingRateCompress(FileUtils.getBytes(new File(imgBean.getPath()))));
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ScanUploadVehicleActivity.this, "至多选择一张图片", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }

    @Override
    public void translateTOIdActivity(LicenseSacnRespPO licenseSacnRespPO) {

        Intent intent = new Intent(this, ScanUploadIdCardActivity.class);
        // Read back in ScanUploadIdCardActivity with getParcelableExtra under the same key.
        intent.putExtra("license_info", licenseSacnRespPO);
        intent.putExtra("user_type", userType);
        // Started for a result so that a successful bind comes back to onActivityResult under
        // REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_upload_vehicle;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initEventAndData() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(getResources().getString(R.string.bing_vehicle));

        initGoback();
        Intent intent = getIntent();
        if (intent != null) {
            // Read before any upload can start, so userType is set when translateTOIdActivity
            // passes it on.
            userType = intent.getStringExtra("user_type");
        }
        btnUpload = (Button) findViewById(R.id.btn_upload);
        // Must follow findViewById, since initEvent sets a listener on btnUpload.
        initEvent();

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pickPhotoDialog != null) {
            pickPhotoDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        if (pickPhotoDialog != null) {
            pickPhotoDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful bind, FLAG_ACTIVITY_CLEAR_TOP lets an existing HealthActivity in the
        // task take over and drops the activities above it. finish then closes this screen.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, HealthActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        // Results still reach the picker dialog, including after the success branch above.
        if (pickPhotoDialog != null) {
            pickPhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    public void showError(String msg) {
        // Null messages are skipped, so no empty toast is shown.
        if (msg != null) {
            ToastUtil.shortShow(msg);
        }
    }
}
