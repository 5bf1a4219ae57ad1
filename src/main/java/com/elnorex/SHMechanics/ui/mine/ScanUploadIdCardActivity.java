/*
 * Second step of binding a vehicle. It receives the scanned license and a user type through its
 * intent and shows the vehicle fields. The user then picks or captures one photo of an ID card, or
 * of a business license for "企业" users, which the presenter uploads. The presenter answers through
 * showIdInfo, which stores the returned ids and enables the bind button. Tapping that button sends
 * the ids gathered in map to the presenter, and bindSuccess returns RESULT_OK to the calling
 * activity. Results of permission requests and activity results are forwarded to the picker dialog
 * while one exists.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.exts.beans.ImgBean;
import com.elnorex.SHMechanics.exts.dialog.PickPhotoDialog;
import com.elnorex.SHMechanics.model.beanpo.LicenseSacnRespPO;
import com.elnorex.SHMechanics.model.beanpo.ScanUploadRespPO;
import com.elnorex.SHMechanics.presenter.ScanUploadIdCardPresenter;
import com.elnorex.SHMechanics.presenter.contract.ScanUploadIdCardContract;
import com.elnorex.SHMechanics.util.FileUtils;
import com.elnorex.SHMechanics.util.ImageUtil;
import com.elnorex.SHMechanics.util.PickDialogTool;
import com.elnorex.SHMechanics.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

public class ScanUploadIdCardActivity extends BaseActivity<ScanUploadIdCardPresenter> implements
        ScanUploadIdCardContract.View, View.OnClickListener {

    private TextView idName, vehicleNumber, vehicleVin, owner, engineNum, companyName, companyOwner, cardPrompt;
    private RelativeLayout idLayout, companyNameLayout, companyOwnerLayout;
    private Button immediateBind;
    private FrameLayout uploadId;
    /**
     * Read from the "license_info" extra that ScanUploadVehicleActivity puts as a parcelable.
     */
    private LicenseSacnRespPO licenseSacnRespPO;
    /**
     * "企业" selects the company layout; null or any other value selects the personal ID-card
     * layout.
     */
    private String user_type;

    /**
     * Kept after showing so permission results, activity results and onDestroy can reach the
     * dialog.
     */
    PickPhotoDialog pickPhotoDialog;
    PromptDialog promptDialog;

    /**
     * Gathers the three ids for bind, filled at different times. license_id is set in
     * initEventAndData. business_id and id_card_id are set in showIdInfo, so until an upload
     * succeeds get returns null for them.
     */
    private Map<String, Integer> map = new HashMap<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_vehicler_identification_card;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initEventAndData() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(getResources().getString(R.string.bing_vehicle));
        initGoback();
        owner = (TextView) findViewById(R.id.vehicle_owner);
        vehicleNumber = (TextView) findViewById(R.id.vehicle_number);
        vehicleVin = (TextView) findViewById(R.id.vehicle_vin);
        engineNum = (TextView) findViewById(R.id.vehicle_engine);
        idName = (TextView) findViewById(R.id.owner_id);
        uploadId = (FrameLayout) findViewById(R.id.upload_id);
        immediateBind = (Button) findViewById(R.id.immediate_bind);
        companyName = (TextView) findViewById(R.id.company_name);
        companyOwner = (TextView) findViewById(R.id.company_owner);
        cardPrompt = (TextView) findViewById(R.id.card_prompt);
        idLayout = (RelativeLayout) findViewById(R.id.layout_id);
        companyNameLayout = (RelativeLayout) findViewById(R.id.layout_company_name);
        companyOwnerLayout = (RelativeLayout) findViewById(R.id.layout_company_owner);
        // Must follow the findViewById calls above, because initEvent uses uploadId and
        // immediateBind.
        initEvent();
        Intent intent = getIntent();
        if (intent != null) {
            licenseSacnRespPO = intent.getParcelableExtra("license_info");
            // The id of the license scanned in the previous step, stored for the later bind call.
            map.put("license_id", licenseSacnRespPO.id);
            user_type = intent.getStringExtra("user_type");
        }
        // Runs after the extras are read, so user_type is known when choosing which layout rows to
        // show.
        showVehicleInfo();
    }

    private void initEvent() {
        uploadId.setClickable(true);
        uploadId.setOnClickListener(this);

        // The bind button starts disabled and gray; showIdInfo enables it and turns it blue once
        // an upload returns.
        immediateBind.setEnabled(false);
        immediateBind.setBackgroundResource(R.drawable.bg_gray_radius10);
        immediateBind.setOnClickListener(this);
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
    public void showVehicleInfo() {
        if (licenseSacnRespPO != null) {
            vehicleVin.setText(licenseSacnRespPO.vin);
            vehicleNumber.setText(licenseSacnRespPO.vehiclePlateNumber);
            owner.setText(licenseSacnRespPO.ownerName);
            engineNum.setText(licenseSacnRespPO.engineNo);
        }
        // The constant is compared first, so a null user_type takes the personal branch.
        if ("企业".equals(user_type)) {
            idLayout.setVisibility(View.GONE);
            companyOwnerLayout.setVisibility(View.VISIBLE);
            companyNameLayout.setVisibility(View.VISIBLE);
            cardPrompt.setText("请上传营业执照");
        } else {
            idLayout.setVisibility(View.VISIBLE);
            companyOwnerLayout.setVisibility(View.GONE);
            companyNameLayout.setVisibility(View.GONE);
            cardPrompt.setText("请上传身份证正面");
        }
    }

    @Override
    public void chooseScanUpload() {
        // Both picker paths end in the same presenter upload, tagged with user_type.
        pickPhotoDialog = PickDialogTool.showPickDialog(this, 80, false, 1, new PickPhotoDialog.OnPhotoResultListener() {
            @Override
            public void onCameraResult(String path, byte[] datas) {
                // Camera bytes are compressed before upload, the same way as gallery images below.
                byte[] bs = ImageUtil.samplingRateCompress(datas);
                mPresenter.uploadIdCard(user_type, path, bs);
            }

            @Override
            public void onCutPhotoResult(Bitmap bitmap) {

            }

            @Override
            public void onPhotoResult(List<ImgBean> selectedImgs) {
                Log.i("IMAGE_CHOOSE", "选择了一些图片：" + selectedImgs.size());
                // Only exactly one selected image is uploaded. None or several shows a toast
                // instead.
                if (selectedImgs != null && selectedImgs.size() == 1) {
                    ImgBean imgBean = selectedImgs.get(0);
                    // The gallery image is read from its path into bytes, then compressed like the
                    // camera result.
                    mPresenter.uploadIdCard(user_type, imgBean.getPath(), ImageUtil.samplingRateCompress(FileUtils.getBytes(new File(imgBean.getPath()))));
                } else {
                    // Posted through runOnUiThread so the toast shows on the UI thread, whichever
                    // thread delivers this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ScanUploadIdCardActivity.this, "至多选择一张图片", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }

    @Override
    public <T> void showIdInfo(T t) {
        immediateBind.setEnabled(true);
        immediateBind.setBackgroundResource(R.drawable.bg_blue_radius10);
        ScanUploadRespPO scanUploadRespPO = (ScanUploadRespPO) t;
        // Both ids are stored whatever the user type, and bindClick reads them back from map.
        map.put("business_id", scanUploadRespPO.businessId);
        map.put("id_card_id", scanUploadRespPO.creditId);
        // Company users see the company name and legal person from the response; others see the
        // owner name in the ID row.
        if ("企业".equals(user_type)) {
            companyOwnerLayout.setVisibility(View.VISIBLE);
            companyNameLayout.setVisibility(View.VISIBLE);
            companyName.setText(scanUploadRespPO.corpName);
            companyOwner.setText(scanUploadRespPO.legalPerson);
        } else {
            idLayout.setVisibility(View.VISIBLE);
            idName.setText(scanUploadRespPO.ownerName);
        }
    }

    @Override
    public void showBindProcessDialog(String dialogContent) {
        // A new dialog is made on each show. dismissBindProcessDialog closes the latest one and
        // needs this to have run first.
        promptDialog = new PromptDialog(this);
        promptDialog.showLoading(dialogContent, true);
    }

    @Override
    public void dismissBindProcessDialog() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void bindSuccess() {
        // An empty result intent with RESULT_OK is what ScanUploadVehicleActivity checks, together
        // with its REQUEST_CODE, to move on.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to the picker dialog only if one has been shown.
        if (pickPhotoDialog != null) {
            pickPhotoDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        if (pickPhotoDialog != null) {
            pickPhotoDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera or gallery results reach the picker dialog through this forwarding.
        if (pickPhotoDialog != null) {
            pickPhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves both views, and it tells them apart by id.
        switch (v.getId()) {
            case R.id.upload_id:
                chooseScanUpload();
                break;
            case R.id.immediate_bind:
                bindClick();
                break;
        }
    }

    private void bindClick() {
        // Sends the ids in map. Each is non-null only after the step that stores it has run, and
        // the button is enabled only after showIdInfo.
        mPresenter.bind(map.get("business_id"), map.get("id_card_id"), map.get("license_id"));
    }
}
