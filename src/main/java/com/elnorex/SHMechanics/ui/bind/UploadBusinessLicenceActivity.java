/*
 * Lets the user photograph a business licence and a vehicle registration document, sends each
 * photo to the presenter as Base64 text, shows the fields the presenter returns, and finally
 * submits both returned IDs together. A click on either photo view records in type which document
 * is wanted and opens the photo dialog. The compress listener set up in initEventAndData reads
 * type when the compressed image arrives and picks the matching upload call. The presenter answers
 * through the contract callbacks, which store businessId or refisterId, reveal the result panel
 * and lock the photo view. Edits to the recognised fields pass through two dialogs in a row, an
 * edit dialog and then a confirmation dialog, before an update request is sent.
 */
package com.elnorex.SHMechanics.ui.bind;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.dagger.OnCompressListener;
import com.elnorex.SHMechanics.model.beanpo.LicenseDataPO;
import com.elnorex.SHMechanics.model.beanpo.PersonOrCompanySacnRespPO;
import com.elnorex.SHMechanics.model.beanpo.UpdateScanRequPO;
import com.elnorex.SHMechanics.presenter.UploadBusinessLicencePresenter;
import com.elnorex.SHMechanics.presenter.contract.UploadBusinessLicenceContract;
import com.elnorex.SHMechanics.ui.mine.HealthActivity;
import com.elnorex.SHMechanics.util.ImageUtil;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.elnorex.SHMechanics.widget.UpdateScanInfoDialog;
import com.elnorex.SHMechanics.widget.UpdateSureDialog;

import java.io.File;

public class UploadBusinessLicenceActivity extends BaseActivity<UploadBusinessLicencePresenter> implements UploadBusinessLicenceContract.View {


    /**
     * Dialog mode handed to UpdateScanInfoDialog: set to 4 for business licence edits and to 3 for
     * registration edits just before each dialog is built.
     */
    int showType = 0;
    /**
     * -11 means no business licence upload has succeeded yet; showBusinessSuccess replaces it with
     * the ID from the response, and tv_upload refuses to submit while either ID still holds -11.
     */
    int businessId = -11;
    /**
     * Same -11 sentinel for the registration document; showRegisteritionSuccess fills it in, and
     * showUpdateSure sends it with registration edits.
     */
    int refisterId = -11;
    @BindView(R.id.iv_card_businss)
    ImageView ivCardBusinss;
    @BindView(R.id.tv_take_photo_businss)
    TextView tvTakePhotoBusinss;
    @BindView(R.id.iv_card_registerition)
    ImageView ivCardRegister;
    @BindView(R.id.tv_take_photo_registerition)
    TextView tvTakePhotoRegister;
    @BindView(R.id.ln_businesslicence)
    LinearLayout lnBusiness;
    @BindView(R.id.tv_update_businesslicence)
    TextView tvUpdateBusiness;
    @BindView(R.id.tv_name_businesslicence)
    TextView tvNameBusinesslicence;
    @BindView(R.id.tv_owner_businesslicence)
    TextView tvOwnerBusiness;
    @BindView(R.id.tv_id_businesslicence)
    TextView tvIdBusiness;
    @BindView(R.id.ln_scan_registerition)
    LinearLayout lnScanRegister;
    @BindView(R.id.tv_update_registerition)
    TextView tvUpdateRegister;
    @BindView(R.id.tv_name_rigesterition)
    TextView tvNameRegister;
    @BindView(R.id.tv_id_registerition)
    TextView tvIdRegister;
    @BindView(R.id.tv_vin_registerition)
    TextView tvVinRegister;
    /**
     * Holds the engine number: showRegisteritionSuccess fills it from getEngineNo, and the edit
     * flow reads it back as fdj.
     */
    @BindView(R.id.tv_no_registerition)
    TextView tvDateRegister;


    /**
     * Which document the next compressed photo belongs to: 1 for registration, 2 for business
     * licence. It starts at 0, so a photo arriving before either slot is tapped matches no branch
     * and nothing is uploaded.
     */
    int type = 0;
    /**
     * Caller tag read from the intent extra "bundle"; showCommitSuccess compares it with "home"
     * and "health" to choose what happens after a successful submit.
     */
    String bundle = "";

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_business_licence;
    }

    @Override
    protected void initEventAndData() {

        setTitle("营业执照上传");
        initGoback();
        // getStringExtra gives null when the extra is absent; the later equals checks put the
        // literal first, so null simply matches neither case.
        bundle = getIntent().getStringExtra("bundle");

        // Registered once here and shared by both document slots; the type field, set at click
        // time, routes each photo. The file bytes are Base64-encoded and uploaded, while the
        // bitmap only fills the preview image.
        setOnCompressListener(new OnCompressListener() {
            @Override
            public void onComplete(File mFile, Bitmap bp, Uri mUri) {
                if (type == 1) {//vehicle registration photo
                    ivCardRegister.setImageBitmap(bp);
                    String image = Base64.encodeToString(ImageUtil.getBytes(mFile), Base64.DEFAULT);
                    mPresenter.uploadRegisterition(image);
                } else if (type == 2) {//business licence photo
                    ivCardBusinss.setImageBitmap(bp);
                    String image = Base64.encodeToString(ImageUtil.getBytes(mFile), Base64.DEFAULT);
                    mPresenter.uploadBusiness(image);
                }

            }
        });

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
        ToastUtil.show(msg);
        dismissLoadingDialog();
    }


    /**
     * Handles the seven bound click targets. For each document, the photo image and its caption do
     * the same thing and differ only in the type value stored before the photo dialog opens.
     */
    @OnClick({R.id.iv_card_businss, R.id.tv_take_photo_businss, R.id.iv_card_registerition,
            R.id.tv_take_photo_registerition, R.id.tv_update_businesslicence, R.id.tv_update_registerition,
            R.id.tv_upload})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_card_businss:
                type = 2;
                initTakePhotDialog();
                onShow();
                break;
            case R.id.tv_take_photo_businss:
                type = 2;
                initTakePhotDialog();
                onShow();
                break;
            case R.id.iv_card_registerition:
                type = 1;
                initTakePhotDialog();
                onShow();
                break;
            case R.id.tv_take_photo_registerition:
                type = 1;
                initTakePhotDialog();
                onShow();
                break;
            case R.id.tv_update_businesslicence:
                showType = 4;
                // Values are read straight from the result views, so the edit dialog is prefilled
                // with whatever is currently shown, including earlier edits.
                String ownerBusiness = tvNameBusinesslicence.getText().toString();
                String name = tvOwnerBusiness.getText().toString();
                String id = tvIdBusiness.getText().toString();
                showUpdateBusinessInfoDialog(showType, ownerBusiness, name, id, 0);
                break;
            case R.id.tv_update_registerition:
                showType = 3;
                String owner = tvNameRegister.getText().toString();
                String carId = tvIdRegister.getText().toString();
                // The engine number is taken from tvDateRegister, where showRegisteritionSuccess
                // put it.
                String fdj = tvDateRegister.getText().toString();
                String vin = tvVinRegister.getText().toString();
                showUpdateRegisteritionInfoDialog(showType, owner, carId, fdj, vin);
                break;
            case R.id.tv_upload:
                // Both uploads must have succeeded. For example, with businessId = 57 but
                // refisterId still -11, only the incomplete-information toast appears and nothing
                // is sent.
                if (businessId == -11 || refisterId == -11) {
                    ToastUtil.shortShow("信息不完整，无法完成申请");
                } else {
                    mPresenter.commitInfo(businessId, refisterId);
                    // This loading dialog is closed again by showCommitSuccess or showError.
                    showLoadingDialog("正在提交申请");
                }
                break;
        }

    }

    @Override
    public void showBusinessSuccess(PersonOrCompanySacnRespPO personOrCompanySacnRespPO) {
        dismissLoadingDialog();
        ToastUtil.show("上传成功");
        businessId = personOrCompanySacnRespPO.getBusinessId();
        lnBusiness.setVisibility(View.VISIBLE);
        tvNameBusinesslicence.setText(personOrCompanySacnRespPO.getCorpName());
        tvOwnerBusiness.setText(personOrCompanySacnRespPO.getLegalPerson());
        tvIdBusiness.setText(personOrCompanySacnRespPO.getSocialCreditCode());
        tvTakePhotoBusinss.setVisibility(View.GONE);
        ivCardBusinss.setClickable(false);
    }

    @Override
    public void showRegisteritionSuccess(LicenseDataPO licenseDataPO) {
        dismissLoadingDialog();
        ToastUtil.show("上传成功");
        refisterId = licenseDataPO.getId();
        lnScanRegister.setVisibility(View.VISIBLE);
        tvNameRegister.setText(licenseDataPO.getOwnerName());
        tvDateRegister.setText(licenseDataPO.getEngineNo());
        tvIdRegister.setText(licenseDataPO.getVehiclePlateNumber());
        tvVinRegister.setText(licenseDataPO.getVin());
        tvTakePhotoRegister.setVisibility(View.GONE);
        ivCardRegister.setClickable(false);
    }

    @Override
    public void showCommitSuccess() {
        dismissLoadingDialog();
        if ("home".equals(bundle)) {
            sendBroadcast(new Intent("broadcast_commit_success"));
            startActivity(new Intent(mContext, HealthActivity.class));
        } else if ("health".equals(bundle)) {
            sendBroadcast(new Intent("broadcast_commit_success"));
        }
        ToastUtil.show("提交成功");
        finish();
    }

    @Override
    public void updateResult() {
        dismissLoadingDialog();
        ToastUtil.shortShow("修改成功");
    }

    /**
     * Builds the edit dialog for the registration fields and attaches its listener. Of the
     * listener's five callbacks, only the four-string commit passes the edited values on, to
     * showUpdateSure with type 1; the others just close the dialog.
     */
    private void showUpdateRegisteritionInfoDialog(int type, String name, String cardno,
                                                   String fdj, String vin) {
        UpdateScanInfoDialog updateScanInfoDialog = new UpdateScanInfoDialog(mContext, type, name, cardno, vin, fdj);
        updateScanInfoDialog.setOnButtonClickListener(new UpdateScanInfoDialog.OnButtonClickListener() {
            @Override
            public void commit(String name, String cardId) {
                updateScanInfoDialog.dismiss();
            }

            @Override
            public void commit(String address, String beginTime, String endTime) {
                updateScanInfoDialog.dismiss();
            }

            @Override
            public void commit(String name, String cardNo, String vin, String fadongji) {
                updateScanInfoDialog.dismiss();
                showUpdateSure(1, name, cardNo, vin, fadongji, "", "", "");
            }

            @Override
            public void commit(String name, String owner, String number, int empty) {
                updateScanInfoDialog.dismiss();
            }

            @Override
            public void cancle() {
                updateScanInfoDialog.dismiss();
            }
        });
        updateScanInfoDialog.show();
    }

    /**
     * Business licence counterpart: only the commit that takes three strings and an int forwards
     * the edited company name, owner and number, to showUpdateSure with type 2, with empty strings
     * for the registration arguments.
     */
    private void showUpdateBusinessInfoDialog(int type, String name, String owner, String number, int empty) {
        UpdateScanInfoDialog updateScanInfoDialog = new UpdateScanInfoDialog(mContext, type, name, owner, number, empty);
        updateScanInfoDialog.setOnButtonClickListener(new UpdateScanInfoDialog.OnButtonClickListener() {
            @Override
            public void commit(String name, String cardId) {
                updateScanInfoDialog.dismiss();
            }

            @Override
            public void commit(String address, String beginTime, String endTime) {
                updateScanInfoDialog.dismiss();
            }

            @Override
            public void commit(String name, String cardNo, String vin, String fadongji) {
                updateScanInfoDialog.dismiss();
            }

            @Override
            public void commit(String name, String owner, String number, int empty) {
                updateScanInfoDialog.dismiss();
                showUpdateSure(2, "", "", "", "", name, owner, number);

            }

            @Override
            public void cancle() {
                updateScanInfoDialog.dismiss();
            }
        });
        updateScanInfoDialog.show();
    }

    /**
     * Second step of an edit: a confirmation dialog that, on commit, sends an UpdateScanRequPO
     * built with the current account's access token. Type 1 sends refisterId with the registration
     * values and a trailing 2; type 2 sends businessId with the licence values and a trailing 3.
     * Only the arguments that match the type are read, so the empty strings passed for the other
     * document go unused.
     */
    private void showUpdateSure(final int type, final String name, final String cardNo, final String vin,
                                final String fadongji, final String companyName, final String owner, final String number) {
        UpdateSureDialog updateSureDialog = new UpdateSureDialog(mContext);
        updateSureDialog.setOnButtonClickListener(new UpdateSureDialog.OnButtonClickListener() {
            @Override
            public void commit() {
                updateSureDialog.dismiss();
                if (type == 1) {
                    showLoadingDialog("正在修改行驶证信息");
                    String token = mPresenter.realmHelper.getCurrentAccount().getAccess_token();
                    UpdateScanRequPO updateScanRequPO = new UpdateScanRequPO(token, refisterId, fadongji, name, cardNo, vin, 2);
                    mPresenter.updateInfo(updateScanRequPO);
                    // The views take the new values as soon as the request is sent; neither
                    // updateResult nor showError changes them afterwards.
                    tvNameRegister.setText(name);
                    tvDateRegister.setText(fadongji);
                    tvIdRegister.setText(cardNo);
                    tvVinRegister.setText(vin);
                } else if (type == 2) {
                    showLoadingDialog("正在修改营业执照信息");
                    String token = mPresenter.realmHelper.getCurrentAccount().getAccess_token();
                    UpdateScanRequPO updateScanRequPO = new UpdateScanRequPO(token, businessId, companyName, owner, number, 3);
                    mPresenter.updateInfo(updateScanRequPO);
                    tvNameBusinesslicence.setText(companyName);
                    tvOwnerBusiness.setText(owner);
                    tvIdBusiness.setText(number);
                }
            }

            @Override
            public void cancle() {
                updateSureDialog.dismiss();
            }
        });
        updateSureDialog.show();

    }

}
